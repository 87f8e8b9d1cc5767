/*
 * Hands every intercept decision to HorizontalScrollIgnorableDelegate, passing NestedScrollView's
 * own interception as a lambda the delegate may call.
 */
package kz.calsavo.app.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kz.calsavo.app.ui.main.home.view.HorizontalScrollIgnorableDelegate

/**
 * Вертикальный скролл с NestedScrollView, который не блокирует нажатия на View в горизонтальных скроллах
 */
class HorizontalScrollIgnorableScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs) {

    private val ignoreScrollDelegate = HorizontalScrollIgnorableDelegate(context)

    /**
     * The value returned here is whatever the delegate returns. The super call runs only if the
     * delegate invokes the lambda.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return ignoreScrollDelegate.onInterceptTouchEvent(event) {
            super.onInterceptTouchEvent(event)
        }
    }

}
