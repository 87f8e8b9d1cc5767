package kz.calsavo.app.ui.forte_ui_kit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.databinding.ViewHomeToolbarUiKitBinding

/**
 * ## [HomeToolbarUiKit]
 * Home Toolbar::UiKit View implementation.
 *
 * ### Supports:
 * - setting buttons to the left and right sides of the toolbar.
 * - displaying exchange rates of currencies
 *
 * ### Example:
 *
 * Usage example:
 *
 *    binding.toolbarUiKit.init {
 *        leftButton(R.drawable.ic_home, ::refreshContent)
 *        rightButton(RightBtnColumn.RIGHT, R.drawable.ic_chat){ moveToChat() }
 *        rightButton(RightBtnColumn.LEFT, R.drawable.ic_phone){ showHotline() }
 *        backButton(::onBackPressed)
 *        setExchangeRateClick(::deeplinkToRates)
 *    }
 *
 * ####How to config:
 * Use **Builder** methods to handle onClick events.
 *
 * Constants of **kz.calsavo.app.ui.forte_ui_kit.RightBtnColumn** in HomeToolbarUiKit are used
 * to handle toolbarRightBtn button position on the right side of the Toolbar.
 * Use **RightBtnColumn.LEFT** or **RightBtnColumn.RIGHT** to set ToolbarBtn up to two buttons
 * on the right side of the toolbar.
 */

class HomeToolbarUiKit @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Must stay above the binding property. Init blocks and property initializers run in
     * declaration order, and bind() needs the inflated children to exist.
     */
    init {
        inflate(context, kz.calsavo.app.R.layout.view_home_toolbar_ui_kit, this)
    }

    private val binding = ViewHomeToolbarUiKitBinding.bind(this)

    /**
     * Runs the configuration block once against a new Builder. Each call in the block changes
     * views directly, and anything not called keeps its layout defaults.
     */
    fun init(builder: Builder.() -> Unit) {
        Builder().apply(builder)
    }

    /**
     * Null clears the matching label.
     */
    fun setExchangeRates(leftRate: String?, rightRate: String?) {
        binding.leftRates.text = leftRate
        binding.rightRates.text = rightRate
    }

    inner class Builder {

        fun setExchangeRateClick(onClick: () -> Unit) {
            binding.exchangeRatesContainer.setSafeOnClickListener { onClick.invoke() }
        }

        fun backButton(onClick: () -> Unit) {
            // Uses the same view as leftButton, so whichever of the two is called last decides the
            // icon and click action.
            initButton(binding.toolbarLeftBtn, kz.calsavo.app.R.drawable.ic_arrow_back, onClick)
        }

        fun leftButton(@DrawableRes resId: Int, onClick: () -> Unit) {
            initButton(binding.toolbarLeftBtn, resId, onClick)
        }

        fun rightButton(column: RightBtnColumn, @DrawableRes resId: Int, onClick: () -> Unit) {
            val toolbarRightBtn = when (column) {
                RightBtnColumn.LEFT -> binding.toolbarRightBtn0
                RightBtnColumn.RIGHT -> binding.toolbarRightBtn1
            }
            initButton(toolbarRightBtn, resId, onClick)
        }

        private fun initButton(button: ImageView, @DrawableRes resId: Int, onClick: () -> Unit) {
            // Forced visible here, so a configured button shows even if the layout hides it.
            button.visibility = View.VISIBLE
            button.setImageResource(resId)
            button.setSafeOnClickListener { onClick.invoke() }
        }
    }

    /**
     * Sets counter text + visibility based on passed integer value
     * @param column - position of counter (toolbarRightBadge0 or toolbarRightBadge1)
     * @param count - pass null or value of zero or less to handle invisible case
     */
    fun setBadgeText(column: RightBtnColumn, count: Int?) {
        // Null counts as zero, which hides the badge.
        val value = count ?: 0
        val badge = when (column) {
            RightBtnColumn.LEFT -> binding.toolbarRightBadge0
            RightBtnColumn.RIGHT -> binding.toolbarRightBadge1
        }
        // The text is still updated while hidden, so the badge is correct when it next becomes
        // visible.
        badge.isVisible = value > 0
        when {
            // Values above 99 show a fixed string. For example, 150 shows more_than_99, while 99
            // shows "99".
            value > 99 -> badge.text = context.getString(kz.calsavo.app.R.string.more_than_99)
            else -> badge.text = value.toString()
        }
    }
}
