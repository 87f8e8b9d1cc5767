/*
 * Shows the result screen after a current account is closed: an icon, title and optional
 * description taken from the fragment arguments, plus a confirm button that finishes the host
 * activity. The arguments must be built with the companion bundle function, whose keys the lazy
 * properties read back. When the balance flag is set, two extra cards appear, one opening a
 * transfer and one opening a web page of service points, and the view model is asked to find the
 * source product first. System back is swallowed for as long as the view exists.
 */
package kz.calsavo.app.ui.products.close.currentAccount.result

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.databinding.FragmentCloseAccountResultBinding
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.transfers.TransferDestination
import kz.calsavo.app.ui.main.transfers.makeTransfer.MakeTransferActivity
import kz.calsavo.app.ui.webPage.WebPageActivity
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class CloseAccountResultFragment : BaseFragment(R.layout.fragment_close_account_result) {

    private val binding: FragmentCloseAccountResultBinding by viewBindingFragment()
    private val viewModel: CloseAccountResultViewModel by lifecycleScope.viewModel(this)

    /**
     * Read only when the balance flag is true, so a bundle with that flag set must carry a
     * non-null product id; the cast to String fails on null.
     */
    private val productId: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_PRODUCT_ID) as String }

    private val iconResource: Int by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_ICON) as Int }
    private val title: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_TITLE) as String }
    private val description: String? by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_DESC) as String? }
    private val isBalancePresence: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_IS_BALANCE_PRESENCE) as Boolean
    }

    /**
     * Enabled from the start and left empty, so while registered it consumes every back press and
     * the user can leave only through the buttons or cards.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back press is disabled
        }
    }

    private val statusBarColorDelegate: StatusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initBackPressedListeners()
    }

    private fun initViews() {
        statusBarColorDelegate.updateColorRes(R.color.magenta_background)

        binding.btnConfirm.setSafeOnClickListener {
            activity?.apply {
                // Finishes the host activity with result code 1 so the launching screen can react
                // to the closed account.
                setResult(1)
                finish()
            }
        }
        initMainInfo()
        // With no balance the transfer and branch cards keep their layout visibility and no source
        // product lookup is started.
        if (isBalancePresence) {
            initCardTransfer()
            initCardBranches()
            viewModel.findSourceProduct(productId)
        }
    }

    private fun initMainInfo() {
        binding.imgIcon.setImageResource(iconResource)
        binding.txtTitle.setText(title)
        binding.txtDescription.setText(description.orEmpty())
    }

    private fun initCardTransfer() {
        binding.apply {
            with(cardTransfer) {
                show()
                // The source DTO is read inside the click lambda, not when the card is set up, so
                // it holds whatever findSourceProduct has stored by the time of the tap.
                setSafeOnClickListener {
                    startActivity(
                        MakeTransferActivity.intent(
                            requireContext(),
                            bundleFactory = MakeTransferActivity.BundleFactory.ToCreateNewTransfer(
                                transferDestination = TransferDestination.MY_PRODUCTS,
                                sourceDTO = viewModel.sourceProductDTO
                            )
                        )
                    )
                    // The transfer screen is started before this activity finishes, so the user
                    // lands there and cannot return to this result.
                    activity?.finish()
                }
            }
        }
    }

    private fun initCardBranches() {
        binding.apply {
            with(cardBranches) {
                show()
                setSafeOnClickListener {
                    startActivity(
                        WebPageActivity.intent(
                            context = requireContext(),
                            url = "https://bank.example/contacts-app",
                            title = getString(R.string.service_points)
                        )
                    )
                    activity?.finish()
                }
            }
        }
    }

    private fun initBackPressedListeners() {
        // Tied to viewLifecycleOwner, so the blocking callback is removed when the view is
        // destroyed and cannot outlive it.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    companion object {
        private const val ARG_PRODUCT_ID = "arg_product_id"
        private const val ARG_ICON = "icon"
        private const val ARG_TITLE = "title"
        private const val ARG_DESC = "desc"
        private const val ARG_IS_BALANCE_PRESENCE = "is_balance_presence"

        /**
         * Builds the arguments this fragment expects; for example bundle(icon, "Closed") stores a
         * null product id, a null description and a false balance flag, which leaves both cards
         * unset and skips the lookup.
         */
        fun bundle(
            @DrawableRes iconResource: Int,
            title: String,
            description: String? = null,
            productId: String? = null,
            isBalancePresence: Boolean = false
        ) = Bundle().apply {
            putString(ARG_PRODUCT_ID, productId)
            putInt(ARG_ICON, iconResource)
            putString(ARG_TITLE, title)
            putString(ARG_DESC, description)
            putBoolean(ARG_IS_BALANCE_PRESENCE, isBalancePresence)
        }
    }
}
