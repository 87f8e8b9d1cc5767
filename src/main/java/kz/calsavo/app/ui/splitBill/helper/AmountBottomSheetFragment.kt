/*
 * Shows a bottom sheet where the user edits one contact's share of a bill and confirms it against
 * the bill total. The contact and the total arrive as arguments set by instance(). The text
 * watcher writes each parsed amount straight into the contact object. The header's end label
 * passes that same object to AmountDialogListener only when the amount does not exceed the total.
 * onAttach takes the listener from the host activity first, then from the parent fragment.
 */
package kz.calsavo.app.ui.splitBill.helper

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.math.BigDecimal
import kotlin.LazyThreadSafetyMode
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.loadIcon
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.platform.AmountTextWatcher
import kz.calsavo.app.core.utils.ColorUtils
import kz.calsavo.app.core.utils.StringUtils
import kz.calsavo.app.databinding.LayoutAmountBottomSheetBinding
import kz.calsavo.app.ui.splitBill.prepare.Contact

class AmountBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onAttach, which throws when neither host implements the interface, so the
     * confirm click never reads it uninitialised.
     */
    private lateinit var listener: AmountDialogListener
    private val viewBinding by viewBindingFragment<LayoutAmountBottomSheetBinding>()
    private val watcher: TextWatcher = AmountTextWatcher(::onAmountChanged)

    /**
     * The cast is non-null, so the sheet must be created through instance() or the first access
     * throws. Amount edits are written to this object, and it is the same one handed to the
     * listener.
     */
    private val contact by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_CONTACT) as Contact
    }

    /**
     * Upper bound for the entered amount. A missing argument makes the cast throw on first access.
     */
    private val totalAmount by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(TOTAL_AMOUNT) as Double
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AmountDialogListener) {
            listener = context
        } else if (parentFragment is AmountDialogListener) {
            listener = parentFragment as AmountDialogListener
        } else {
            throw IllegalArgumentException("Caller must implement AmountDialogListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_amount_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An amount equal to the total passes, e.g. total 100.0 with amount 100.0. An amount of
        // 100.5 instead shows the error text as a toast and also reveals it under the field.
        viewBinding.bottomHeader.setEndLabelClick {
            if (isAmountCorrect(contact.amount)) {
                listener.onAmountBottomSheetResult(contact)
                // Allowing state loss lets the sheet close even after the host has saved its
                // state.
                this.dismissAllowingStateLoss()
            } else {
                requireContext().showToast(viewBinding.textAmountError.text.toString(), false)
                viewBinding.textAmountError.show()
            }
        }

        initView()
    }

    private fun initView() {
        viewBinding.ownerName.text = contact.name?.toString().orEmpty()

        contact.name?.let {
            viewBinding.avatarText.text = StringUtils.getInitials(it)
            viewBinding.icon.loadIcon(ColorDrawable(ColorUtils.getAvatarColor(it)))
        }

        // Going through the Double's string keeps its short decimal form. For example, 0.1 shows
        // as 0.1, not the long binary expansion that BigDecimal(0.1) would give.
        viewBinding.amountEditText.setText(BigDecimal(contact.amount.toString()).toString())
        // The watcher is attached after setText so the prefilled value is not reported as an edit.
        // The cursor is then placed at the end of the text.
        viewBinding.amountEditText.addTextChangedListener(watcher)
        viewBinding.amountEditText.setSelection(viewBinding.amountEditText.text?.length ?: 0)
    }

    /**
     * Called by the watcher on each edit. It hides any error shown by a failed confirm and stores
     * a null amount as 0.0.
     */
    internal fun onAmountChanged(amount: Double?) {
        viewBinding.textAmountError.hide()
        contact.amount = amount ?: 0.0
    }

    private fun isAmountCorrect(amount: Double): Boolean {
        return totalAmount >= amount
    }

    companion object {
        private const val ARG_CONTACT = "arg_contact"
        private const val TOTAL_AMOUNT = "total_amount"
        /**
         * Both values go into the fragment's arguments Bundle, so they are still available if the
         * fragment is recreated.
         */
        fun instance(
            contact: Contact,
            totalAmount: Double,
        ): AmountBottomSheetFragment {
            val dialog = AmountBottomSheetFragment()
            dialog.arguments = bundleOf(
                ARG_CONTACT to contact,
                TOTAL_AMOUNT to totalAmount,
            )
            return dialog
        }
    }
}
