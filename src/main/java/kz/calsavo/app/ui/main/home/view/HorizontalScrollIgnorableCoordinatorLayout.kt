/*
 * A CoordinatorLayout whose touch interception goes through HorizontalScrollIgnorableDelegate, so
 * a drag that moves sideways past the touch slop is left to its children.
 */
package kz.calsavo.app.ui.main.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

class HorizontalScrollIgnorableCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CoordinatorLayout(context, attrs) {

    /**
     * Each layout owns its own delegate, so gesture state is not shared.
     */
    private val ignoreScrollDelegate = HorizontalScrollIgnorableDelegate(context)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        ignoreScrollDelegate.onInterceptTouchEvent(event) {
            super.onInterceptTouchEvent(it)
        }
}
