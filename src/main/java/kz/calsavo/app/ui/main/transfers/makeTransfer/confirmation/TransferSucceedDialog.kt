/*
 * Shows a full-screen confirmation after a successful transfer. newInstance packs the setup values
 * into the fragment's Bundle, and lazy fields read them back. onViewCreated lays out the default
 * screen: a bit mask picks which action buttons appear, and an optional amount and value list fill
 * the card and the list. Two flags can then restyle the screen for a loan payment or a reverse
 * transfer, and the loan flag wins if both are set. Each button dismisses the dialog and sends a
 * code to the parent fragment when that parent implements TransferSucceedDialogListener.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.fragment.FullScreenDialogFragment
import kz.calsavo.app.databinding.DialogTransferSucceedBinding
import kz.calsavo.app.ui.auth.sign_up.select_product.adapter.ConfirmAdapterDelegate
import kz.calsavo.app.ui.auth.sign_up.select_product.adapter.ValueItem
import kz.calsavo.app.ui.main.startSingleMainActivityClearTop

class TransferSucceedDialog : FullScreenDialogFragment() {

    companion object {
        /**
         * Bits for the buttons argument, combined with or. For example, MASK_RECEIPT or
         * MASK_HISTORY gives 6, which shows the receipt and history buttons and hides the template
         * one.
         */
        const val MASK_TEMPLATE = 1 shl 0
        const val MASK_RECEIPT = 1 shl 1
        const val MASK_HISTORY = 1 shl 2
        /**
         * Codes sent to the listener by the back and home buttons. They are never tested against
         * the buttons mask, and TO_MAIN evaluates to 0.
         */
        const val TO_HOME = 5
        const val TO_MAIN = 0 shl 5

        const val ARG_AMOUNT = "arg_amount"
        const val ARG_DESCRIBE = "arg_describe"
        const val ARG_BUTTONS = "arg_buttons"
        const val ARG_VALUE_LIST = "arg_value_list"
        const val ARG_FOR_LOAN_PAYMENT = "arg_loan_payment"
        const val ARG_IS_REVERSE_TRANSFER = "arg_is_reverse_transfer"

        /**
         * Always stores all six keys, so the non-null casts in the lazy fields below succeed for
         * dialogs built here. A null amount or value list is stored as null.
         */
        fun newInstance(
            description: String,
            buttons: Int,
            amount: String? = null,
            valueList: List<ValueItem>? = null,
            customDialogForLoanTransfer: Boolean = false,
            isReverseTransfer: Boolean = false,
        ) = TransferSucceedDialog().apply {
            arguments = bundleOf(
                ARG_AMOUNT to amount,
                ARG_DESCRIBE to description,
                ARG_BUTTONS to buttons,
                ARG_VALUE_LIST to valueList,
                ARG_FOR_LOAN_PAYMENT to customDialogForLoanTransfer,
                ARG_IS_REVERSE_TRANSFER to isReverseTransfer,
            )
        }
    }

    private val adapter = CompositeAdapter(ConfirmAdapterDelegate())
    /**
     * Stays null unless the parent fragment implements the interface, and then clicks only
     * dismiss.
     */
    private var listener: TransferSucceedDialogListener? = null

    /**
     * Binds to the already inflated view, so it may be read only after onCreateView has returned.
     */
    private val viewBinding by viewBindingFragmentWithCallbacks(
        { fragment -> DialogTransferSucceedBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    /**
     * Each value is read on first use, and only from the main thread in this code, so no locking
     * is needed. A missing key makes the non-null casts throw.
     */
    private val describe by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_DESCRIBE) as String }
    private val buttonMask by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_BUTTONS) as Int }
    private val amountVal by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_AMOUNT) as String? }
    @Suppress("UNCHECKED_CAST")
    private val valueList by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_VALUE_LIST) as List<ValueItem>? }
    private val customDialogForLoanTransfer by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_FOR_LOAN_PAYMENT) as Boolean
    }
    private val isReverseTransfer by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_IS_REVERSE_TRANSFER) as Boolean
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A dialog whose parent fragment is absent or does not implement the interface gets null
        // here.
        listener = parentFragment as? TransferSucceedDialogListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout = DialogTransferSucceedBinding.inflate(inflater).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            btnBack.setSafeOnClickListener {
                dismiss()
                // Every handler dismisses the dialog first and then notifies the listener.
                listener?.onDialogButtonClick(TO_MAIN)
            }
            templateBtn.setSafeOnClickListener {
                dismiss()
                listener?.onDialogButtonClick(MASK_TEMPLATE)
            }
            historyBtn.setSafeOnClickListener {
                dismiss()
                listener?.onDialogButtonClick(MASK_HISTORY)
            }
            receiptBtn.setSafeOnClickListener {
                dismiss()
                listener?.onDialogButtonClick(MASK_RECEIPT)
            }
            btnGoToHome.setSafeOnClickListener {
                dismiss()
                listener?.onDialogButtonClick(TO_HOME)
            }
            // Each button is shown only when its bit is set in the mask.
            templateBtn.showOrHide((buttonMask and MASK_TEMPLATE) != 0)
            historyBtn.showOrHide((buttonMask and MASK_HISTORY) != 0)
            receiptBtn.showOrHide((buttonMask and MASK_RECEIPT) != 0)
            // The list is hidden when the value list is null or empty, and submitList below is
            // skipped when it is null.
            recyclerView.showOrHide(!valueList.isNullOrEmpty())
            recyclerView.adapter = adapter

            val decorator = DividerItemDecorator(
                requireContext(),
                R.drawable.divider_on_primary
            )
            recyclerView.addItemDecoration(decorator)
            // The amount card appears only for a non-blank amount on a transfer that is not a
            // reverse one.
            tvCardLayout.showOrHide(!amountVal.isNullOrBlank() && !isReverseTransfer)
            tvCardValue.text = amountVal
            tvSubTitle.text = describe
            valueList?.also { adapter.submitList(it) }
        }
        // Runs after the defaults above so that these setups override them.
        if (customDialogForLoanTransfer) {
            setupSucceedDialogForLoanTransfer()
        } else if (isReverseTransfer) {
            setupReverseTransferViews()
        }
    }

    private fun setupSucceedDialogForLoanTransfer() = with(viewBinding) {
        btnBack.text = getString(R.string.back_to_home)
        // Replaces the earlier back handler. It neither dismisses nor calls the listener, and
        // instead restarts the main activity.
        btnBack.setSafeOnClickListener {
            requireContext().startSingleMainActivityClearTop()
        }
        tvSubTitle.show()
        tvTitle.text = getString(R.string.make_loan_payment_succeed)
        tvSubTitle.text = getString(R.string.make_loan_payment_succeed_details)
        tvCardLayout.hide()
        recyclerView.hide()
        templateBtn.hide()
        receiptBtn.hide()
        historyBtn.hide()
        btnGoToHome.hide()
    }

    /**
     * The amount card is already hidden by the earlier check. The home button replaces back as the
     * exit, next to any buttons the mask shows.
     */
    private fun setupReverseTransferViews() = with(viewBinding) {
        tvTitle.text = getString(R.string.reverse_transfer_in_progress)
        btnGoToHome.show()
        btnBack.hide()
    }

}
