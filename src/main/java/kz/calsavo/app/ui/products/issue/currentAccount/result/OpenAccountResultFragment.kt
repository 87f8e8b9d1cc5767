/*
 * Shows the result screen after a current account is opened, with a title and description taken
 * from the fragment arguments. The top-up button is offered only when a product id was passed, and
 * the system back press is swallowed, so the user leaves only through the screen's two buttons.
 * Arguments must come from newBundleInstance, whose keys match the lazy readers. Top-up starts
 * MakeTransferActivity for a transfer into the new account and finishes the host activity. The
 * back button only finishes the host activity.
 */
package kz.calsavo.app.ui.products.issue.currentAccount.result

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentOpenAccountResultBinding
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.MakeTransferActivity

class OpenAccountResultFragment : BaseFragment(R.layout.fragment_open_account_result) {

    private val binding by viewBinding { view: View ->
        FragmentOpenAccountResultBinding.bind(view)
    }

    // Back navigation is blocked on the result screen
    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            // The callback is enabled from construction, and its handler does nothing, so every
            // back press is consumed.
            override fun handleOnBackPressed() = Unit
        }

    /**
     * The casts to non-null String throw if the title or description argument is missing, while
     * the product id is read as nullable.
     */
    private val title by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(BUNDLE_TITLE) as String }
    private val description by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(BUNDLE_DESC) as String }
    private val productId by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(BUNDLE_PRODUCT_ID) as String? }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initBackPressedListeners()
    }

    private fun initBackPressedListeners() {
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and added again on each onViewCreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun initViews() {
        binding.tvTitle.text = title
        binding.tvSubTitle.text = description
        // The button is hidden when the product id is null or empty.
        binding.btnTopUpAccount.showOrHide(!productId.isNullOrEmpty())
        binding.btnTopUpAccount.setSafeOnClickListener {
            productId?.let {
                makeTransfer(it)
            }
        }
        binding.btnBack.setSafeOnClickListener {
            activity?.finish()
        }
    }

    private fun makeTransfer(productId: String) {
        val bundle = MakeTransferActivity.BundleFactory.ToCreateTransferToMyCard(
            transferDestination = TransferDestination.ACCOUNT,
            destinationProductId = productId
        )
        // The activity starts only while a context is attached. The host activity is then
        // finished, so this screen is no longer open when the transfer screen closes.
        context?.let { startActivity(MakeTransferActivity.intent(it, bundle)) }
        activity?.finish()
    }

    companion object {
        private const val BUNDLE_TITLE = "title"
        private const val BUNDLE_DESC = "desc"
        private const val BUNDLE_PRODUCT_ID = "product_id"

        /**
         * A null productId produces a screen without the top-up button.
         */
        fun newBundleInstance(title: String, description: String, productId: String?): Bundle =
            Bundle().apply {
                putString(BUNDLE_TITLE, title)
                putString(BUNDLE_DESC, description)
                putString(BUNDLE_PRODUCT_ID, productId)
            }
    }
}
