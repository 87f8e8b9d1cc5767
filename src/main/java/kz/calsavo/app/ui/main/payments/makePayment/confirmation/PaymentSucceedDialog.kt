/*
 * Shows a full-screen dialog after a successful payment, with a subtitle and optional template and
 * history buttons chosen by a bit mask. The text and mask go into the fragment arguments in
 * newInstance and are read lazily in onViewCreated. Button clicks are passed as integer action
 * codes to the parent fragment, but only when it implements PaymentSucceedDialogListener.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import kotlin.LazyThreadSafetyMode
import kotlin.lazy

import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.fragment.FullScreenDialogFragment
import kz.calsavo.app.databinding.DialogPaymentSucceedBinding

class PaymentSucceedDialog : FullScreenDialogFragment() {

    /**
     * Stays null when the parent fragment does not implement the listener, so clicks then do
     * nothing.
     */
    private var listener: PaymentSucceedDialogListener? = null

    private val viewBinding: DialogPaymentSucceedBinding by viewBindingFragmentWithCallbacks(
        this,
        { fragment: Fragment -> DialogPaymentSucceedBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Needs newInstance to have set the arguments; if the value is missing, the cast to String
     * fails.
     */
    private val describe: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_DESCRIBE) as String
    }

    /**
     * Flags are OR-ed together, e.g. MASK_TEMPLATE or MASK_HISTORY gives 0b0101.
     */
    private val buttonMask: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_BUTTONS) as Int
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // parentFragment is only set when this dialog is added through a fragment's child fragment
        // manager.
        this.listener = parentFragment as? PaymentSucceedDialogListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // The viewBinding delegate later binds to this same root through requireView().
        return DialogPaymentSucceedBinding.inflate(inflater).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.btnBack.setSafeOnClickListener {
            // TO_MAIN is 0, not a flag bit, so the listener tells it apart by its value.
            listener?.onDialogButtonClick(TO_MAIN)
        }

        viewBinding.templateBtn.setSafeOnClickListener {
            listener?.onDialogButtonClick(MASK_TEMPLATE)
        }

        viewBinding.historyBtn.setSafeOnClickListener {
            listener?.onDialogButtonClick(MASK_HISTORY)
        }

        // With mask 0b0101 both buttons show; with 0b0010 (MASK_RECEIPT) neither shows, since no
        // receipt button is bound here.
        viewBinding.templateBtn.showOrHide(buttonMask and MASK_TEMPLATE != 0)
        viewBinding.historyBtn.showOrHide(buttonMask and MASK_HISTORY != 0)

        viewBinding.tvSubTitle.text = describe
    }

    companion object {

        /**
         * Each MASK_* value is a distinct single bit, so they can be combined for the buttons
         * argument.
         */
        const val TO_MAIN = 0b0000
        const val MASK_TEMPLATE = 0b0001
        const val MASK_RECEIPT = 0b0010
        const val MASK_HISTORY = 0b0100
        const val ARG_DESCRIBE = "arg_describe"
        const val ARG_BUTTONS = "arg_buttons"

        fun newInstance(description: String, buttons: Int) = PaymentSucceedDialog().apply {
            arguments = bundleOf(ARG_DESCRIBE to description, ARG_BUTTONS to buttons)
        }
    }
}
