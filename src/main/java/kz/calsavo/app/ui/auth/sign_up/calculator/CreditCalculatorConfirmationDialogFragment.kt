/*
 * Shows a full-screen confirmation of the calculated card limit, cash credit and term, all read
 * once from the arguments bundle that newInstance builds. The confirm button is enabled only while
 * both checkboxes are ticked, and a click is passed to the parent fragment through Listener, while
 * the toolbar's navigation icon calls onBack.
 */
package kz.calsavo.app.ui.auth.sign_up.calculator

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.fragment.FullScreenDialogFragment
import kz.calsavo.app.databinding.FragmentCreditCalculatorConfirmationBinding

class CreditCalculatorConfirmationDialogFragment :
    FullScreenDialogFragment(R.layout.fragment_credit_calculator_confirmation) {

    /**
     * An amount stays null when newInstance got null for it; lazy without locking assumes access
     * from the main thread only.
     */
    private val cardAmount by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_CARD_AMOUNT) as String? }
    private val cashAmount by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_CASH_AMOUNT) as String? }
    /**
     * Read under the ARG_CARD_TERM key, the same key newInstance writes the term under.
     */
    private val cashTerm by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_CARD_TERM) as Int? }

    interface Listener {
        fun onConfirmed()
    }

    private val binding by viewBinding { FragmentCreditCalculatorConfirmationBinding.bind(it) }
    /**
     * Cast on first use, so a parent fragment that does not implement Listener fails only when the
     * confirm button is clicked.
     */
    private val listener by lazy(LazyThreadSafetyMode.NONE) { parentFragment as Listener }

    override fun onStart() {
        super.onStart()
        isCancelable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Each checkbox listener recomputes the button state from both boxes, so ticking one
            // while the other is unchecked keeps it disabled.
            creditConfirmationCheck.setOnCheckedChangeListener { _, isChecked ->
                buttonConfirm.isEnabled = isChecked && creditConfirmationInfluenceCheck.isChecked
            }
            creditConfirmationInfluenceCheck.setOnCheckedChangeListener { _, isChecked ->
                buttonConfirm.isEnabled = isChecked && creditConfirmationCheck.isChecked
            }
            buttonConfirm.setSafeOnClickListener {
                listener.onConfirmed()
            }

            // A null amount hides its whole block, so only the credit kinds that were passed in
            // are shown.
            cardDataContainer.isVisible = cardAmount != null
            cashDataContainer.isVisible = cashAmount != null

            cardCreditInfo.apply {
                describeTV.setText(R.string.credit_lending_limit)
                valueTV.text = cardAmount
            }

            cashCreditInfo.apply {
                describeTV.setText(R.string.credit_calculator_cash_credit_title)
                valueTV.text = cashAmount
            }


            cashTermInfo.apply {
                describeTV.setText(R.string.deadline)
                // For a term of 12, the string "12" is passed into month_short_fmt.
                valueTV.text = getString(R.string.month_short_fmt, cashTerm.toString())
            }

            toolbarLayout.apply {
                setNavigationOnClickListener {
                    onBack()
                }
            }

        }
    }

    companion object {
        private const val ARG_CARD_AMOUNT = "arg_card_amount"
        private const val ARG_CASH_AMOUNT = "arg_cash_amount"
        private const val ARG_CARD_TERM = "arg_card_term"

        /**
         * Any of the three values may be null; bundleOf stores the null under its key, and the
         * lazy getters read it back as null.
         */
        fun newInstance(
            cardAmount: String?,
            cashAmount: String?,
            cashTerm: Int?,
        ): CreditCalculatorConfirmationDialogFragment {
            return CreditCalculatorConfirmationDialogFragment().apply {
                arguments = bundleOf(
                    ARG_CARD_AMOUNT to cardAmount,
                    ARG_CASH_AMOUNT to cashAmount,
                    ARG_CARD_TERM to cashTerm,
                )
            }
        }
    }
}
