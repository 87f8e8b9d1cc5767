/*
 * Lets the user enter a payment amount for one account, showing that account's debt or overpayment
 * and a switch that adds the balance into the amount. onCreate picks the account, onViewCreated
 * fills the views and then attaches listeners, and prepare passes the final sum on. The switch
 * listener and the amount text watcher share typedValue and debtSum, and each detaches the other
 * while it changes the views, so their writes do not trigger each other.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.display

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController

import kotlin.math.abs
import kotlin.math.max

import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.databinding.FragmentDisplayServiceBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.payment.AccountDisplayInfoDTO
import kz.calsavo.app.entity.payment.DisplayAdditionalInfo
import kz.calsavo.app.ui.main.payments.makePayment.service.complex.additionalInfo.BaseAdditionalInfoFragment

class DisplayServiceFragment : BaseAdditionalInfoFragment(R.layout.fragment_display_service) {

    private val binding: FragmentDisplayServiceBinding by viewBindingFragment(FragmentDisplayServiceBinding::bind)

    /**
     * Account balance: a positive value is treated as debt, a negative one as overpayment, and
     * zero hides the debt row.
     */
    private var debtSum: Double = 0.0
    /**
     * Amount the user last typed. It stays 0.0 until the user edits the focused field, because
     * text set in code is written either before the watcher is attached or while it is removed.
     */
    private var typedValue: Double = 0.0

    private lateinit var accountDisplayInfoDTO: AccountDisplayInfoDTO

    /**
     * Rewrites the amount field from typedValue, not from the field's current text, so switching
     * off returns to the typed amount. Example: with 1000 typed and a balance of -300, checking
     * gives 700.00 and unchecking gives 1000.00.
     */
    private val includeDeptChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        with(binding) {
            amountDescription.showOrHide(isChecked)
            binding.amountDescription.text = generateAmountDescription(isChecked)
            if (isChecked)
                updateTotalAmount(typedValue + debtSum)
            else
                updateTotalAmount(typedValue)
        }
    }

    private val amountTextWatcher =
        object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(text: Editable?) {
                // Only edits made while this field has focus count as typed input, so the amount
                // filled in by initViews does not uncheck the switch.
                val isInputDebt = requireActivity().currentFocus == binding.amount

                // An empty field counts as zero. Other text that does not parse as a number is ignored.
                text?.toString()?.let { if (it.isEmpty()) 0.0 else it.toDoubleOrNull() }?.let { inputDouble ->
                    if (isInputDebt) {
                        typedValue = inputDouble
                        binding.includeDebtSwitch.setOnCheckedChangeListener(null)
                        binding.includeDebtSwitch.isChecked = false
                        binding.amountDescription.hide()
                        binding.includeDebtSwitch.setOnCheckedChangeListener(includeDeptChangeListener)
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the base class holds another kind of additional info. Only
        // the first account is used, so the list must not be empty.
        displayAdditionalInfo = super.additionalInfo as DisplayAdditionalInfo
        accountDisplayInfoDTO = displayAdditionalInfo.accounts[0]
    }


    private lateinit var displayAdditionalInfo: DisplayAdditionalInfo


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()


        if (accountDisplayInfoDTO.displayInfo.isNotEmpty()) {
            binding.additionalInfoButton.show()
            binding.additionalInfoButton.setSafeOnClickListener {
                openDisplayInfoPage()
            }
        } else {
            binding.additionalInfoButton.hide()
        }
    }

    private fun openDisplayInfoPage() {
        val navController = findNavController()

        navController.navigate(R.id.open_display_info, DisplayInfoFragment.bundle(accountDisplayInfoDTO.displayInfo))
    }

    private fun initListeners() {
        with(binding) {
            val nextBtn = pay
            toolbarLayout.setNavigationOnClickListener { handleBackPress() }
            amount.addTextChangedListener(amountTextWatcher)
            includeDebtSwitch.setOnCheckedChangeListener(includeDeptChangeListener)

            nextBtn.setSafeOnClickListener { prepare() }
        }
    }

    /**
     * Runs before initListeners, so the switch state and amount text set here fire neither
     * listener, and typedValue stays 0.0.
     */
    private fun initViews() {
        with(binding) {
            toolbarLayout.title = service.name

            // Дебет
            debtSum = accountDisplayInfoDTO.balance ?: 0.0

            val color = ContextCompat.getColor(
                requireContext(),
                if (debtSum < 0) R.color.textColorGreen else R.color.textColorRed
            )
            val debtStr = getString(if (debtSum < 0) R.string.balance_colon else R.string.account_dept)
            var debtText = SpannableStringBuilder(debtStr +" ")

            debtText.append(SpannableString(Balance(abs(debtSum), "KZT").toString()).apply {
                setSpan(ForegroundColorSpan(color), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            })

            debt.text = debtText

            // Example: a balance of 1500 shows the debt row, checks the switch and fills in
            // 1500.00. prepare then sends 0.0 + 1500 = 1500. A balance of -200 dims the row and
            // leaves the switch off and the field empty.
            when {
                debtSum < 0 -> {
                    debt.alpha = 0.5f
                    includeDebtSwitch.isChecked = false

                    debtLayout.show()
                    debtDivider.show()
                }
                debtSum > 0 -> {
                    debt.alpha = 1f
                    includeDebtSwitch.isChecked = true

                    debtLayout.show()
                    debtDivider.show()

                    amount.setText(formatDouble(abs(debtSum)))
                }
                debtSum == 0.0 -> {
                    debtLayout.hide()
                    debtDivider.hide()
                }
            }

            val address = accountDisplayInfoDTO.clientAddress

            // The details block is shown when the address or the name is present. It is never
            // hidden here, so when both are blank it keeps its layout default.
            if (!address.isNullOrBlank()) {
                detailsLayout.show()
                addressLabel.show()
                binding.address.show()
                binding.address.text = accountDisplayInfoDTO.clientAddress
            }

            val name = accountDisplayInfoDTO.clientName

            if (!name.isNullOrBlank()) {
                detailsLayout.show()
                fullnameLabel.show()
                fullname.show()
                fullname.text = accountDisplayInfoDTO.clientName
            }
        }
    }

    /**
     * When the switch is unchecked or the balance is zero, the inner text is empty and only the
     * R.string.with wrapper remains.
     */
    fun generateAmountDescription(isChecked: Boolean): String {
        val balanceStr = Balance(abs(debtSum), "KZT").toString()
        var description = StringBuilder()

        if (isChecked) {
            when {
                debtSum > 0 -> description.append(getString(R.string.including_dept, balanceStr))
                debtSum < 0 -> description.append(getString(R.string.including_overpay, balanceStr))
            }
        }

        return getString(R.string.with, description.toString())
    }

    private fun updateTotalAmount(value: Double) {
        // The watcher is detached so this text set in code is not taken as typed input. Appending
        // after clearing leaves the cursor at the end, and a negative total is shown as 0.00.
        binding.amount.removeTextChangedListener(amountTextWatcher)
        binding.amount.setText("")
        binding.amount.append(formatDouble(max(0.0, value)))
        binding.amount.addTextChangedListener(amountTextWatcher)
    }

    private fun formatDouble(value: Double): String {
        // String.format follows the default locale, so a comma decimal separator is turned into a
        // dot. For example, 1500.0 becomes "1500.00".
        return String.format("%.2f", value).replace(",", ".")
    }

    private fun prepare() {
        // Recomputed from typedValue and debtSum, not read from the field. Example: 100 typed with
        // a balance of -300 gives max(0, -200) = 0, so nothing opens, because the sum must be
        // above zero to proceed.
        val sum =
            if (binding.includeDebtSwitch.isChecked) {
                max(0.0, typedValue + debtSum)
            } else {
                typedValue
            }

        if (sum > 0)
            openServicePage(sum)
    }

}
