/*
 * A SwipeRefreshLayout whose touch interception goes through HorizontalScrollIgnorableDelegate, so
 * a drag that moves sideways past the touch slop does not start a refresh.
 */
package kz.calsavo.app.ui.main.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class HorizontalScrollIgnorableSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    /**
     * Each layout owns its own delegate, so gesture state is not shared.
     */
    private val ignoreScrollDelegate = HorizontalScrollIgnorableDelegate(context)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        ignoreScrollDelegate.onInterceptTouchEvent(event) {
            super.onInterceptTouchEvent(it)
        }
}
