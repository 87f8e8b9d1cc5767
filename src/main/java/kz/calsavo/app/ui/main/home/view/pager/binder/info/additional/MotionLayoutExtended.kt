/*
 * A MotionLayout that hands each touch event reaching its own onTouchEvent to an optional
 * callback, then runs the normal MotionLayout handling. The callback only observes the event and
 * cannot consume it, because the return value always comes from the superclass.
 */
package kz.calsavo.app.ui.main.home.view.pager.binder.info.additional

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * MotionLayout that passes every touch event to [missedEventsListener]
 * before the default handling.
 * */
class MotionLayoutExtended @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): MotionLayout(context, attrs, defStyleAttr) {

    private var missedEventsListener: ((MotionEvent) -> Unit)? = null

    fun setMissedEventsListener(listener: ((MotionEvent) -> Unit)?) {
        missedEventsListener = listener
    }

    /**
     * Under normal Android dispatch, events consumed by a child view do not get here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        missedEventsListener?.invoke(event)
        return super.onTouchEvent(event)
    }
}
