/*
 * Shows a bottom-sheet menu for one invoice and reports the chosen action back to the parent
 * fragment. newInstance puts the invoice into the arguments, and onViewCreated reads it lazily to
 * fill the name, comment and logo and to decide which rows are visible. Each action button passes
 * the invoice to an InvoiceDialogListener and then dismisses the sheet. The listener must come
 * from the parent fragment: it is checked in onAttach and cleared in onDetach.
 */
package kz.calsavo.app.ui.main.payments.invoice.all_invoices

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.load
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.databinding.DialogInvoiceMenuBinding
import kz.calsavo.app.entity.payment.PaymentInvoiceWithDetailsDTO

class InvoiceMenuDialogFragment : BottomSheetDialogFragment() {

    /**
     * Binds to the view already inflated by onCreateView, so binding is only usable once the view
     * exists, as in onViewCreated.
     */
    private val binding: DialogInvoiceMenuBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> DialogInvoiceMenuBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Non-null cast: if the arguments or this key are missing, the first read throws instead of
     * yielding null, so create the dialog through newInstance. NONE adds no locking, so read it
     * from one thread only.
     */
    private val invoice: PaymentInvoiceWithDetailsDTO by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_TEMPLATE_ITEM) as PaymentInvoiceWithDetailsDTO
    }

    private var listener: InvoiceDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked, not the activity, and a missing or non-implementing
        // parent fails here at attach time.
        listener = parentFragment as? InvoiceDialogListener
            ?: throw IllegalStateException("Parent fragment should implement ${InvoiceDialogListener::class.simpleName}")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_invoice_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.account.text = invoice.comment
        binding.name.text = invoice.name

        binding.icon.load(invoice.service.logo)

        // Any non-null value, including false, reveals the unsubscribe row.
        if (invoice.isSubscribedToInvoices != null) {
            binding.unsubscribe.show()
            binding.unsubscribeText.show()
        }

        // Runs after the subscription check, so for this sid unsubscribeText stays hidden even if
        // shown above, while the unsubscribe button itself remains.
        if (invoice.service.sid == "EGOV_PENALTY") {
            binding.deleteReceipt.hide()
            binding.unsubscribeText.hide()
        }

        binding.cancelButton.setSafeOnClickListener {
            this.dismiss()
        }
        binding.renameButton.setSafeOnClickListener {
            // Safe call: after onDetach clears the listener, clicks forward nothing.
            listener?.onChangeNameClick(invoice)
            this.dismiss()
        }
        binding.deleteReceipt.setSafeOnClickListener {
            listener?.onDeleteClick(invoice)
            this.dismiss()
        }
        binding.unsubscribe.setSafeOnClickListener {
            listener?.onInvoiceUnsubscribeClick(invoice)
            this.dismiss()
        }
        binding.payButton.setSafeOnClickListener {
            listener?.onPayClick(invoice)
            this.dismiss()
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun getTheme() = R.style.BottomSheetDialogTransparentTheme

    companion object {
        /**
         * bundleOf throws IllegalArgumentException for value types a Bundle cannot hold, so the
         * DTO type must be one it accepts.
         */
        fun newInstance(item: PaymentInvoiceWithDetailsDTO): InvoiceMenuDialogFragment = InvoiceMenuDialogFragment()
            .apply {
                arguments = bundleOf(
                    ARG_TEMPLATE_ITEM to item
                )
            }

        private const val ARG_TEMPLATE_ITEM = "ARG_TEMPLATE_ITEM"
    }

    interface InvoiceDialogListener {
        fun onDeleteClick(item: PaymentInvoiceWithDetailsDTO)
        fun onPayClick(item: PaymentInvoiceWithDetailsDTO)
        fun onChangeNameClick(item: PaymentInvoiceWithDetailsDTO)
        fun onInvoiceUnsubscribeClick(item: PaymentInvoiceWithDetailsDTO)
    }
}
