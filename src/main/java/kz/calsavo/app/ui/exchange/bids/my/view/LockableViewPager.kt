package kz.calsavo.app.ui.exchange.bids.my.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class LockableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var swipeLocked: Boolean = false

    /**
     * Only touch input is blocked; setCurrentItem still changes the page while locked.
     */
    fun setLocked(locked: Boolean) {
        swipeLocked = locked
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While locked, the pager ignores touches so it can't be swiped
        return !swipeLocked && super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // While locked, touches are left to the child views
        return !swipeLocked && super.onInterceptTouchEvent(event)
    }

    /**
     * This keeps a scrolling parent from deferring a horizontal drag to this locked pager.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        // While locked, the pager reports that it can't scroll horizontally
        return !swipeLocked && super.canScrollHorizontally(direction)
    }
}
