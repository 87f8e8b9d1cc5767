/*
 * Renders one phone product as one of four banners, chosen by whether the product is Forte Mobile
 * or Beeline and whether the user is a subscriber, and shows the chosen banner's root. The caller
 * supplies two click callbacks, which are kept in fields. Because click handlers read those fields
 * only when a click happens, a callback set after setForteMobile still takes effect. Internet
 * balances of 1024 or more are divided by 1024 and shown with the GB unit. Smaller balances are
 * shown as they are, with the MB unit.
 */
package kz.calsavo.app.core.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import java.math.BigDecimal
import kz.calsavo.app.R
import kz.calsavo.app.core.extension.getFormattedPhoneNumber
import kz.calsavo.app.core.extension.hideDigits
import kz.calsavo.app.core.extension.parsePhoneNumber
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.utils.DecimalUtils
import kz.calsavo.app.databinding.LayoutForteMobileBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.ForteMobile

class ForteMobileView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleRes: Int = 0) :
    FrameLayout(context, attributeSet, defStyleRes) {

    /**
     * This is both the threshold and the divisor for the MB-to-GB switch. For example, 3072
     * becomes "3" with the GB unit, and 512 stays "512" with MB. Dividing by 1024, a power of two,
     * always gives a terminating decimal, so the unscaled BigDecimal.divide calls below cannot
     * fail on this divisor.
     */
    private val kiloByte = BigDecimal(1024.0)

    /**
     * Inflating with attachToParent true makes this FrameLayout the direct parent of all four
     * banner layouts.
     */
    private val forteMobileViewBinding = LayoutForteMobileBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The click lambdas built in bindForteMobile and bindBeeline invoke these fields indirectly,
     * so replacing a listener later needs no rebind.
     */
    private var forteMobileClickListener: () -> Unit = {}
    private var showBalanceButtonClickListener: (String) -> Unit = {}

    fun setForteMobileClickListener(listener: () -> Unit) {
        this.forteMobileClickListener = listener
    }

    fun setShowBalanceButtonClickListener(listener: (String) -> Unit) {
        this.showBalanceButtonClickListener = listener
    }

    fun setForteMobile(forteMobile: ForteMobile) {
        // isForteMobile selects the Forte layouts, and any other product falls through to the
        // Beeline layouts. Each bind method then branches on isSubscriber.
        if (forteMobile.productDetails.isForteMobile) {
            bindForteMobile(forteMobile)
        } else {
            bindBeeline(forteMobile)
        }
    }

    override fun onDetachedFromWindow() {
        // Only the subscribed banner's handler is cleared here. It is set again when the view is
        // reattached or by the next setForteMobile call.
        forteMobileViewBinding.forteMobileSubscribedBanner.root.setOnClickListener(null)
        super.onDetachedFromWindow()
    }

    /**
     * Restores the click handler that onDetachedFromWindow removed, so a reattached view stays
     * clickable without a new setForteMobile call.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        forteMobileViewBinding.forteMobileSubscribedBanner.root.setSafeOnClickListener {
            forteMobileClickListener.invoke()
        }
    }

    /**
     * Subscribers get the full balance panel with an eye toggle. Non-subscribers get only the
     * number and an underlined "show balance" link.
     */
    private fun bindForteMobile(forteMobile: ForteMobile) {
        if (forteMobile.productDetails.isSubscriber) {
            forteMobileViewBinding.forteMobileSubscribedBanner.root.show()
            forteMobileViewBinding.forteMobileSubscribedBanner.apply {
                phoneNumberText.text = forteMobile.productId.getFormattedPhoneNumber()

                val minuteText = getMinuteText(forteMobile.productDetails.otherOperatorsBalance)
                val internetText = formatInternetBalance(forteMobile.productDetails.internetTariffBalance)
                val smsText = getSmsText(forteMobile.productDetails.smsBalance)

                // The balance is converted to Double and wrapped in a Balance with the fixed
                // currency code "KZT".
                balanceText.text = Balance(forteMobile.productDetails.balance.toDouble(), "KZT").toSpan()
                this.minuteText.text = minuteText
                this.internetText.text = internetText
                // The unit sits in its own text view, so internetText holds only the number and
                // hideDigits masks nothing but digits.
                linkedInternetText.text = getByteUnit(forteMobile.productDetails.internetTariffBalance)
                this.smsText.text = smsText

                // The texts are computed once at bind time and captured here. Unchecking therefore
                // restores exactly the values shown at binding, and checking swaps in hidden
                // versions of the same strings.
                iconEye.setOnCheckedChangeListener { _, isChecked ->
                    if (!isChecked) {
                        balanceText.text = Balance(forteMobile.productDetails.balance.toDouble(), "KZT").toSpan()
                        this.minuteText.text = minuteText
                        this.internetText.text = internetText
                        this.smsText.text = smsText
                    } else {
                        balanceText.text = Balance(forteMobile.productDetails.balance.toDouble(), "KZT").toHiddenSpan()
                        this.minuteText.text = minuteText.hideDigits()
                        this.internetText.text = internetText.hideDigits()
                        this.smsText.text = smsText.hideDigits()
                    }
                }

            }
            // Also set here, not only in onAttachedToWindow, so a view bound while already
            // attached gets the handler immediately.
            forteMobileViewBinding.forteMobileSubscribedBanner.root.setSafeOnClickListener {
                forteMobileClickListener.invoke()
            }
        } else {
            forteMobileViewBinding.forteMobileUnsubscribedBanner.root.show()
            forteMobileViewBinding.forteMobileUnsubscribedBanner.apply {

                phoneNumberTxt.text = forteMobile.productId.getFormattedPhoneNumber()

                // The underline covers the whole resource string, from index 0 to its length.
                val text = SpannableString(context.getString(R.string.show_balance))
                text.setSpan(UnderlineSpan(), 0, text.length, 0)

                showBalanceTxt.text = text
            }
            forteMobileViewBinding.forteMobileUnsubscribedBanner.root.setSafeOnClickListener {
                forteMobileClickListener.invoke()
            }

            // The callback receives the product id after parsePhoneNumber, not the formatted text
            // shown in the banner.
            forteMobileViewBinding.forteMobileUnsubscribedBanner.showBalanceTxt.setSafeOnClickListener {
                showBalanceButtonClickListener.invoke(forteMobile.productId.parsePhoneNumber())
            }
        }
    }

    /**
     * The Beeline subscribed banner has no hide toggle. Its internet text carries the unit in the
     * same string, and its balance uses getBalanceText instead of Balance.
     */
    private fun bindBeeline(forteMobile: ForteMobile) {
        if (forteMobile.productDetails.isSubscriber) {
            forteMobileViewBinding.beelineSubscribedBanner.root.show()
            with(forteMobileViewBinding.beelineSubscribedBanner) {
                beelinePhoneNumberText.text = forteMobile.productId.getFormattedPhoneNumber()
                beelineBalanceText.text = getBalanceText(forteMobile.productDetails.balance)
                beelineMinuteText.text = getMinuteText(forteMobile.productDetails.otherOperatorsBalance)
                beelineInternetText.text =
                    getInternetBalanceWithUnitText(forteMobile.productDetails.internetTariffBalance)
                beelineSmsText.text = getSmsText(forteMobile.productDetails.smsBalance)
            }
        } else {
            forteMobileViewBinding.beelineUnsubscibedBanner.root.show()
            forteMobileViewBinding.beelineUnsubscibedBanner.apply {
                beelineNumberText.text = forteMobile.productId.getFormattedPhoneNumber()
                val text = SpannableString(context.getString(R.string.show_balance))
                text.setSpan(UnderlineSpan(), 0, text.length, 0)
                showBeelineBalanceText.text = text
            }
            forteMobileViewBinding.beelineUnsubscibedBanner.showBeelineBalanceText.setSafeOnClickListener {
                showBalanceButtonClickListener.invoke(forteMobile.productId.parsePhoneNumber())
            }
        }
    }

    /**
     * formatFractional's output is wrapped so the size span can be attached to its tail.
     */
    private fun getBalanceText(balance: BigDecimal): CharSequence {
        val formatted = DecimalUtils.formatFractional(balance)
        val balanceText = SpannableString(formatted)
        // Smaller font for the last two characters
        balanceText.setSpan(
            RelativeSizeSpan(0.7f),
            balanceText.length - 2,
            balanceText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return balanceText
    }

    private fun getMinuteText(operatorBalance: BigDecimal): String {
        return DecimalUtils.formatInteger(operatorBalance)
    }

    /**
     * The branch mirrors formatInternetBalance, so the number and the unit word always agree. The
     * number is passed as the format argument of the matching string resource.
     */
    private fun getInternetBalanceWithUnitText(internetBalance: BigDecimal): String {
        return if (internetBalance >= kiloByte) {
            val text = formatInternetBalance(internetBalance)
            context?.getString(R.string.internet_traffic_gb_format, text) ?: text + " GB"
        } else {
            val text = formatInternetBalance(internetBalance)
            context?.getString(R.string.internet_traffic_mb_format, text) ?: text + " MB"
        }
    }

    /**
     * For example, 2048 is divided to 2 and formatted as an integer, while 1000 stays below the
     * threshold and is formatted unchanged.
     */
    private fun formatInternetBalance(internetBalance: BigDecimal): String {
        return if (internetBalance >= kiloByte) {
            val traffic = internetBalance.divide(kiloByte)
            DecimalUtils.formatInteger(traffic)
        } else {
            DecimalUtils.formatInteger(internetBalance)
        }
    }

    /**
     * Uses the same 1024 threshold as formatInternetBalance, so the separate unit label matches
     * the number beside it.
     */
    private fun getByteUnit(internetBalance: BigDecimal): String {
        return if (internetBalance >= kiloByte) {
            context?.getString(R.string.internet_traffic_gb) ?: "GB"
        } else {
            context?.getString(R.string.internet_traffic_mb) ?: "MB"
        }
    }

    /**
     * The Int is converted to BigDecimal so SMS counts go through the same integer formatting as
     * minutes.
     */
    private fun getSmsText(smsBalance: Int): String {
        return DecimalUtils.formatInteger(smsBalance.toBigDecimal())
    }

}
