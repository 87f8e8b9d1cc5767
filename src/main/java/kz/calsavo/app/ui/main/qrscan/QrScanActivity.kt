/*
 * Hosts the QR scan layout and tints the status bar with the home background colour once the
 * content view is set.
 */
package kz.calsavo.app.ui.main.qrscan

import android.content.Context
import android.content.Intent
import android.os.Bundle

import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate

class QrScanActivity : BaseActivity() {

    companion object {

        /**
         * Callers start the screen through this intent, which carries no extras.
         */
        fun intent(context: Context) = Intent(context, QrScanActivity::class.java)

    }

    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrscan)
        statusBarColorDelegate.updateColorRes(R.color.home_background_color)
    }

}
