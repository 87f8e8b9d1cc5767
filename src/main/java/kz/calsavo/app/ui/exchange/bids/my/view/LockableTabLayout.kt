package kz.calsavo.app.ui.exchange.bids.my.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.google.android.material.tabs.TabLayout

class LockableTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {

    private var swipeLocked: Boolean = false

    /**
     * Only touches are blocked; a tab can still be selected from code while locked.
     */
    fun setLocked(shouldLock: Boolean) {
        swipeLocked = shouldLock
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // While locked, all touches are taken from the tabs so none can be selected
        return swipeLocked || super.onInterceptTouchEvent(event)
    }
}
