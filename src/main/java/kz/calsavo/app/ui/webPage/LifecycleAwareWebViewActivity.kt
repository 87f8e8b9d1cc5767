/*
 * Ties a subclass's WebView to the activity lifecycle: WebView resumes after the activity, pauses
 * before it and is destroyed before the activity finishes its own teardown. Back presses first
 * step back through web history. `getWebView` is called in each callback, including `onDestroy`,
 * so it must keep returning the same valid view until then.
 */
package kz.calsavo.app.ui.webPage

import android.webkit.WebView

import androidx.annotation.ContentView
import androidx.annotation.LayoutRes

import kz.calsavo.app.core.platform.BaseActivity

/**
 * Подкласс [BaseActivity], который поддерживает работу с [WebView].
 */
abstract class LifecycleAwareWebViewActivity : BaseActivity {

    constructor() : super()

    @ContentView
    constructor(@LayoutRes resId: Int) : super(resId)

    override fun onResume() {
        super.onResume()
        getWebView().onResume()
    }

    override fun onPause() {
        getWebView().onPause()
        super.onPause()
    }

    override fun onDestroy() {
        getWebView().destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (getWebView().canGoBack()) {
            getWebView().goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * [WebView], управляемый данной Activity.
     */
    abstract fun getWebView(): WebView
}
