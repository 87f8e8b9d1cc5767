/*
 * Hosts the solo card widget details screen. It turns on the alternate themes and recolours the
 * status bar after the base onCreate. It builds the intent that stores SoloCardWidgetData under
 * ARG_SOLO_CARD_WIDGET, the key the details fragment reads from this activity's intent.
 */
package kz.calsavo.app.ui.products.solowidget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.BaseActivity
import kz.calsavo.app.domain.products.solowidget.SoloCardWidgetData
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate

class SoloCardWidgetDetailsActivity :
    BaseActivity(R.layout.activity_solo_card_widget_details) {
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(this) }

    override val useAltyThemes: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarColorDelegate.updateColorRes(R.color.home_background_color)
    }

    companion object {
        const val ARG_SOLO_CARD_WIDGET = "arg_solo_card_widget"
        
        /**
         * The widget data must be in the intent, because the fragment's non-null read fails
         * without it.
         */
        fun intent(context: Context, soloCardWidgetData: SoloCardWidgetData): Intent {
            return Intent(context, SoloCardWidgetDetailsActivity::class.java).putExtras(bundleOf())
                .putExtra(ARG_SOLO_CARD_WIDGET, soloCardWidgetData)
        }
    }
}
