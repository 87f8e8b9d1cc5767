/*
 * Hosts the emergency cash screen. Before inflating the layout, it applies a purple status bar
 * color and, when the application asks for it, marks the window secure.
 */
package kz.calsavo.app.ui.emergencyCash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import kz.calsavo.app.ForteApplication
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseKeyboardHeightProviderActivity
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate

class EmergencyCashActivity : BaseKeyboardHeightProviderActivity() {

    /**
     * Lazy, so the delegate is built on first use inside onCreate, once the activity exists.
     */
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(this) }

    companion object {
        fun intent(context: Context): Intent {
            return Intent(context, EmergencyCashActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarColorDelegate.updateColorRes(R.color.kit_color_button_purple_light)

        // The flag is set before setContentView, so screenshots and screen recording of this
        // window are blocked from the start.
        if (ForteApplication.isBlockScreenshot()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        setContentView(R.layout.activity_emergency_cash)
    }
}
