/*
 * Interception logic shared by parent layouts. It tracks one gesture at a time, and the parent's
 * own super implementation decides every event the delegate does not decline.
 */
package kz.calsavo.app.ui.main.home.view

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration

class HorizontalScrollIgnorableDelegate(private val context: Context) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var mDeclined = false

    private var mPrevX = 0f

    // Once horizontal movement exceeds the touch slop, stop intercepting until the next ACTION_DOWN.
    fun onInterceptTouchEvent(
        event: MotionEvent,
        baseInterceptTouch: (MotionEvent) -> Boolean
    ): Boolean {
        val eventX = event.x
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mPrevX = eventX
                mDeclined = false
            }
            MotionEvent.ACTION_MOVE -> {
                // mPrevX changes only on ACTION_DOWN, so dx is the total sideways distance from
                // the touch-down point. For example, with a slop of 8 and a down at x=100, a move
                // to 109 gives 9 and declines.
                val dx = Math.abs(eventX - mPrevX)
                if (mDeclined || dx > touchSlop) {
                    mDeclined = true
                    return false
                }
            }
        }
        return baseInterceptTouch(event)
    }
}
