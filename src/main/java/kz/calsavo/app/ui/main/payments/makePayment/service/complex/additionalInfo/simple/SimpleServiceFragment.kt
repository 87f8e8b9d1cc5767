/*
 * Shows the balance of the first account of a simple service and lets the user choose an amount to
 * pay, with a switch that adds that balance to the amount. onCreate takes the account from the
 * base class's additional info. initViews fills the views before initListeners attaches the
 * watcher and the switch listener, so the prefilled text and switch state fire no callbacks.
 * typedValue holds what the user typed and debtSum holds the balance; prepare combines them and
 * passes a positive total to openServicePage.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.simple

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import kotlin.math.abs
import kotlin.math.max
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.platform.AmountTextWatcher
import kz.calsavo.app.databinding.FragmentSimpleServiceBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.AccountSimpleDTO
import kz.calsavo.app.entity.payment.SimpleAdditionalInfo
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.BaseAdditionalInfoFragment

class SimpleServiceFragment : BaseAdditionalInfoFragment(R.layout.fragment_simple_service) {

    private val binding by viewBindingFragment<FragmentSimpleServiceBinding>()

    private lateinit var simpleAdditionalInfo: SimpleAdditionalInfo
    private lateinit var accountSimpleInfoDTO: AccountSimpleDTO
    /**
     * A positive balance is a debt shown in red, a negative one is an overpayment shown in green,
     * and zero hides the debt row.
     */
    private var debtSum: Double = 0.0
    /**
     * Stays 0.0 until the user edits the field, even when initViews prefills the debt.
     */
    private var typedValue: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the base class to supply a SimpleAdditionalInfo with at least one account; any
        // other type throws ClassCastException.
        simpleAdditionalInfo = additionalInfo as SimpleAdditionalInfo
        accountSimpleInfoDTO = simpleAdditionalInfo.accounts[0]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run before initListeners so that prefilling the amount and checking the
        // switch reach no listener.
        initViews()
        initListeners()
    }

    private fun initListeners() {
        with(binding) {
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
            amount.addTextChangedListener(amountTextWatcher)
            includeDebtSwitch.setOnCheckedChangeListener(includeDeptChangeListener)
            pay.setSafeOnClickListener { prepare() }
        }
    }

    private fun initViews() {
        with(binding) {
            toolbarLayout.title = service.name
            debtSum = accountSimpleInfoDTO.balance ?: 0.0
            val color =
                ContextCompat.getColor(
                    requireContext(),
                    if (debtSum < 0.0) R.color.textColorGreen else R.color.textColorRed
                )
            val prefix =
                getString(if (debtSum < 0.0) R.string.balance_colon else R.string.account_dept)
            debt.text = buildSpannedString {
                append("$prefix ")
                color(color) {
                    append(Balance(abs(debtSum), "KZT").toString())
                }
            }
            // With a debt of 1500.0 the switch is on, the field shows 1500.00 and typedValue stays
            // 0.0, so prepare pays max(0, 0 + 1500) = 1500.
            if (debtSum < 0.0) {
                debt.alpha = 0.5f
                includeDebtSwitch.isChecked = false
                debtLayout.show()
                debtDivider.show()
            } else if (debtSum > 0.0) {
                debt.alpha = 1.0f
                includeDebtSwitch.isChecked = true
                debtLayout.show()
                debtDivider.show()
                binding.amount.setText(formatDouble(abs(debtSum)))
            } else if (debtSum == 0.0) {
                debtLayout.hide()
                debtDivider.hide()
            }
            if (!accountSimpleInfoDTO.clientAddress.isNullOrEmpty()) {
                detailsLayout.show()
                addressLabel.show()
                address.show()
                address.text = accountSimpleInfoDTO.clientAddress
            } else {
                addressLabel.hide()
                address.hide()
            }
            if (!accountSimpleInfoDTO.clientName.isNullOrEmpty()) {
                detailsLayout.show()
                fullnameLabel.show()
                fullname.show()
                fullname.text = accountSimpleInfoDTO.clientName
            } else {
                fullnameLabel.hide()
                fullname.hide()
            }
        }
    }

    /**
     * Rewrites the field from typedValue with or without debtSum: with a debt of -300 and 1000
     * typed, checking shows 700.00 and unchecking restores 1000.00.
     */
    private val includeDeptChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            with(binding) {
                amountDescription.showOrHide(isChecked)
                amountDescription.text = generateAmountDescription(isChecked)
                if (isChecked) {
                    updateTotalAmount(typedValue + debtSum)
                } else {
                    updateTotalAmount(typedValue)
                }
            }
        }

    /**
     * The debt or overpay wording is added only while checked and debtSum is nonzero; otherwise
     * the with string gets empty text.
     */
    fun generateAmountDescription(isChecked: Boolean): String {
        val strDebtSum = Balance(abs(debtSum), "KZT").toString()
        val builder = StringBuilder()
        if (isChecked) {
            if (debtSum > 0.0) {
                builder.append(getString(R.string.including_dept, strDebtSum))
            } else if (debtSum < 0.0) {
                builder.append(getString(R.string.including_overpay, strDebtSum))
            }
        }
        return getString(R.string.with, builder.toString())
    }

    /**
     * Reacts only while the field has focus, so programmatic text is ignored; an unparsable
     * non-empty input leaves typedValue unchanged.
     */
    private val amountTextWatcher = AmountTextWatcher { amount ->
        if (requireActivity().currentFocus == binding.amount) {
            // An empty field counts as zero.
            (amount ?: if (binding.amount.text.isNullOrEmpty()) 0.0 else null)?.let { amount ->
                typedValue = amount
                // Uncheck the switch without triggering its listener, which would rewrite the amount
                binding.includeDebtSwitch.setOnCheckedChangeListener(null)
                binding.includeDebtSwitch.isChecked = false
                binding.amountDescription.hide()
                binding.includeDebtSwitch.setOnCheckedChangeListener(includeDeptChangeListener)
            }
        }
    }

    /**
     * The watcher is detached while writing so typedValue is not overwritten. Clearing and then
     * appending leaves the cursor at the end, and negatives are clamped, so a debt of -300 with
     * 100 typed shows 0.00.
     */
    private fun updateTotalAmount(value: Double) {
        binding.amount.removeTextChangedListener(amountTextWatcher)
        binding.amount.setText("")
        binding.amount.append(formatDouble(max(0.0, value)))
        binding.amount.addTextChangedListener(amountTextWatcher)
    }

    /**
     * Two decimals, with any locale comma swapped for a dot, so 1234.5 becomes 1234.50.
     */
    private fun formatDouble(value: Double): String {
        return "%.2f".format(value).replace(",", ".")
    }

    /**
     * The field text is never read; with the switch on, the debt is added to typedValue here, and
     * a total of zero or less opens nothing.
     */
    private fun prepare() {
        var amount = typedValue
        if (binding.includeDebtSwitch.isChecked) {
            amount = max(0.0, typedValue + debtSum)
        }
        if (amount > 0.0) {
            openServicePage(amount)
        }
    }

}
