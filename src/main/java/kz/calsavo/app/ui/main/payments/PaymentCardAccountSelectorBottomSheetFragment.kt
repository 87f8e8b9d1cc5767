/*
 * Shows a bottom sheet that lists the card accounts of one PaymentCard and returns a copy of that
 * card with the chosen account set. The card arrives in the arguments bundle built by instance().
 * onAttach finds an OnCallback in the host context or the parent fragment, and onViewCreated fills
 * the recycler with productDetails.cardAccounts. A tap flows from the item delegate to
 * onItemClick, which builds the updated card, notifies the listener and dismisses the sheet.
 */
package kz.calsavo.app.ui.main.payments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlin.LazyThreadSafetyMode

import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.databinding.BottomSheetFragmentMultiCardBinding
import kz.calsavo.app.entity.payment.PaymentCard
import kz.calsavo.app.entity.payment.PaymentCardAccount

class PaymentCardAccountSelectorBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * The binding is built from requireView(), so it is only usable after onCreateView has
     * returned a view.
     */
    private val binding: BottomSheetFragmentMultiCardBinding by viewBindingFragmentWithCallbacks(
        { BottomSheetFragmentMultiCardBinding.bind(it.requireView()) },
        emptyVbCallback()
    )

    /**
     * The card is read on first use, and instance() must have set the argument, otherwise the cast
     * throws.
     */
    private val product: PaymentCard by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_PRODUCT) as PaymentCard
    }

    /**
     * The delegate calls back into this fragment through a bound reference to onItemClick.
     */
    private val adapter = CompositeAdapter(
        PaymentCardAccountItemAdapterDelegate(::onItemClick)
    )

    interface OnCallback {
        fun onItemSelected(product: PaymentCard)
    }

    private var listener: OnCallback? = null

    private fun onItemClick(cardAccount: PaymentCardAccount) {
        // Nothing is mutated: only cardAccount is replaced in a copy of the details, and the card
        // is then copied around the new details.
        val productDetails = product.productDetails.copy(cardAccount = cardAccount)
        val updatedProduct = product.copy(productDetails = productDetails)
        // The listener is notified before the sheet is dismissed.
        listener?.onItemSelected(updatedProduct)
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is checked before the parent fragment. A host that implements neither
        // fails at attach time.
        listener = when {
            context is OnCallback -> context
            parentFragment is OnCallback -> parentFragment as OnCallback
            else -> throw IllegalStateException("Caller must implement ${OnCallback::class.java.simpleName}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return BottomSheetFragmentMultiCardBinding.inflate(inflater).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.multiCardRecycler.adapter = adapter
        adapter.submitList(product.productDetails.cardAccounts)
    }

    companion object {
        private const val ARG_PRODUCT = "arg_product"

        fun instance(product: PaymentCard): PaymentCardAccountSelectorBottomSheetFragment {
            return PaymentCardAccountSelectorBottomSheetFragment().apply {
                // The card goes into the bundle as is, so it must be a type bundleOf accepts, such
                // as Parcelable or Serializable.
                arguments = bundleOf(
                    ARG_PRODUCT to product,
                )
            }
        }
    }
}
