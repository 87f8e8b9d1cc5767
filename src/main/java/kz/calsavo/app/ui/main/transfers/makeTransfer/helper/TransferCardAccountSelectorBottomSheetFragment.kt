/*
 * Shows a bottom sheet listing the card accounts of one card product taken from the fragment
 * arguments, leaving out the account whose productId matches the ignore value, and reports the
 * tapped account to a callback. When attached, it takes that callback from the host context or the
 * parent fragment and throws if neither implements it. A tap builds a copy of the product that
 * holds only the chosen account, then passes it to the callback with the item title and the
 * caller's tag, and dismisses the sheet. Create instances through instance, so the arguments exist
 * before the lazy properties read them.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.helper

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.databinding.BottomSheetFragmentMultiCardBinding
import kz.calsavo.app.entity.transfer.ForteAccount
import kz.calsavo.app.entity.transfer.ForteCard

internal class TransferCardAccountSelectorBottomSheetFragment : BottomSheetDialogFragment() {

    private val binding: BottomSheetFragmentMultiCardBinding by viewBindingFragment(BottomSheetFragmentMultiCardBinding::bind)
    private val product: ForteCard by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_PRODUCT) as ForteCard }
    private val ignoreAccountIban: String? by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_IGNORE_IBAN) as String? }
    private val argumentTag: String? by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_TAG) as String? }

    private val adapter = CompositeAdapter(
        TransferCardAccountItemAdapterDelegate(::onItemClick)
    )

    private var listener: OnCallback? = null

    /**
     * The copy keeps every other product field and replaces cardAccounts with a one-element list,
     * so the receiver sees the chosen account as the card's only account.
     */
    private fun onItemClick(account: ForteAccount, resourceTitle: String) {
        val parent = product.copy(
            productDetails = product.productDetails.copy(cardAccounts = listOf(account))
        )

        listener?.onAccountSelected(parent, resourceTitle, argumentTag)
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The context is checked first, so when both the activity and the parent fragment
        // implement OnCallback, the activity gets the result.
        listener = when {
            context is OnCallback -> context
            parentFragment is OnCallback -> parentFragment as OnCallback
            else -> throw IllegalStateException("Caller must implement ${OnCallback::class.java.simpleName}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = BottomSheetFragmentMultiCardBinding.inflate(inflater).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.multiCardRecycler.adapter = adapter

        // Only this tag changes the header title; any other tag, or no tag, keeps the layout's own
        // title.
        if(argumentTag == "tag_destination_card") {
            binding.bottomHeader.setTitle(getString(R.string.text_choose_recipient))
        }

        feedList()
    }

    private fun feedList() {
        // For example, with accounts whose productIds are A, B and C and an ignore value of B, the
        // list shows A and C.
        val list = product.productDetails.cardAccounts.filter { it.productId != ignoreAccountIban }
        adapter.submitList(list)
    }

    companion object {
        private const val ARG_PRODUCT = "arg_product"
        private const val ARG_IGNORE_IBAN = "arg_ignore_iban"
        private const val ARG_TAG = "arg_tag"
        /**
         * The tag is passed back unchanged in onAccountSelected, so one host can tell apart
         * results from several selectors it opened.
         */
        fun instance(
            product: ForteCard,
            ignoreAccountIban: String? = null,
            tag: String? = null,
        ): TransferCardAccountSelectorBottomSheetFragment {
            val args = bundleOf(
                ARG_PRODUCT to product,
                ARG_IGNORE_IBAN to ignoreAccountIban,
                ARG_TAG to tag
            )

            return TransferCardAccountSelectorBottomSheetFragment().apply {
                arguments = args
            }
        }
    }

    interface OnCallback {
        fun onAccountSelected(product: ForteCard, title: String, tag: String?)
    }
}
