/*
 * Shows the activity_ashyq layout through BaseActivity and tints the status bar when the activity
 * is created. A companion factory builds the launch Intent.
 */
package kz.calsavo.app.ui.ashyq

import android.content.Context
import android.content.Intent
import android.os.Bundle

import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate

class AshyqActivity : BaseActivity(
    R.layout.activity_ashyq
) {

    /**
     * Created lazily, so it is first built inside onCreate, after super.onCreate has run.
     */
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        statusBarColorDelegate.updateColorRes(R.color.kit_color_button_purple_light)
    }

    companion object {
        fun intent(context: Context) = Intent(context, AshyqActivity::class.java)
    }
}
