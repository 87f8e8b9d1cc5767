/*
 * Shows a two-way converter between a tenge field and a foreign-currency field for a payment
 * service, using the amount, rate and currency code from the additional info cast in onCreate.
 * Each field's watcher recomputes the other field from the rate, and the tenge and currency fields
 * keep the latest values. The pay button passes tenge to openServicePage and is enabled only while
 * tenge is non-zero. onResume sets a white status bar, and onPause restores the original colour.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.exchange

import android.os.Bundle
import android.view.View
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.getDrawableCompat
import kz.calsavo.app.core.extension.mapToCurrencyDrawable
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.setStartDrawable
import kz.calsavo.app.core.platform.AmountTextWatcher
import kz.calsavo.app.databinding.FragmentCurrencyExchangeBinding
import kz.calsavo.app.entity.payment.CurrencyExchangeAdditionalInfo
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.BaseAdditionalInfoFragment

class CurrencyExchangeServiceFragment :
    BaseAdditionalInfoFragment(R.layout.fragment_currency_exchange) {

    private val binding by viewBindingFragment(FragmentCurrencyExchangeBinding::bind)

    /**
     * Lazy because requireActivity only works once the fragment is attached, which is true by
     * onResume.
     */
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }

    private lateinit var exchangeAdditionalInfo: CurrencyExchangeAdditionalInfo

    private var tenge: Double = 0.0
    private var currency: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if additionalInfo is any other type; it must run before
        // onViewCreated, since initViews reads this field.
        exchangeAdditionalInfo = additionalInfo as CurrencyExchangeAdditionalInfo
    }

    override fun onResume() {
        super.onResume()
        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_white)
    }

    override fun onPause() {
        super.onPause()
        statusBarColorDelegate.restoreOriginalColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are added before initViews, so the setText calls in initViews also pass
        // through the watchers.
        initListeners()
        initViews()
    }

    private fun initViews() {
        binding.toolbarLayout.title = service.name
        // The tenge value is amount times rate, for example amount 100 at rate 450 gives 45000.0.
        binding.tengeAmount.setText((exchangeAdditionalInfo.amount * exchangeAdditionalInfo.rate).toString())
        binding.currencyAmount.setText(exchangeAdditionalInfo.amount.toString())
        setCurrencyDrawable()
        binding.conversionTitle.text = getString(
            R.string.rate_in_currency,
            exchangeAdditionalInfo.currency,
            exchangeAdditionalInfo.rate
        )
    }


    private fun setCurrencyDrawable() {
        exchangeAdditionalInfo.currency.mapToCurrencyDrawable()?.let {
            binding.currencyAmount.setStartDrawable(requireContext().getDrawableCompat(it))
        } ?: binding.currencyAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    private fun initListeners(): Boolean {
        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }

        binding.pay.setSafeOnClickListener {
            openServicePage(tenge)
        }

        // Only the focused field recalculates the other one, so programmatic updates don't loop
        binding.tengeAmount.addTextChangedListener(
            AmountTextWatcher{
                if (binding.tengeAmount.hasFocus()) {
                    tenge = it ?: 0.0
                    // This is the inverse of the conversion in initViews, for example 45000 / 450
                    // gives 100.0.
                    currency = tenge / exchangeAdditionalInfo.rate
                    binding.currencyAmount.setText(currency.toString())
                }
                // Runs on every tenge change, focused or not; edits in the currency field reach it
                // through the setText on tengeAmount in the other watcher.
                updatePayButton()
            }
        )

        binding.currencyAmount.addTextChangedListener(
            AmountTextWatcher {
                if (binding.currencyAmount.hasFocus()) {
                    currency = it ?: 0.0
                    tenge = currency * exchangeAdditionalInfo.rate
                    binding.tengeAmount.setText(tenge.toString())
                }
            }
        )

        // This is true if tengeAmount took focus; onViewCreated ignores the result.
        return binding.tengeAmount.requestFocus()
    }

    private fun updatePayButton() {
        // The comparison is exact, and an unparsable or empty amount becomes 0.0, which disables
        // the button.
        binding.pay.isEnabled = tenge != 0.0
    }
}
