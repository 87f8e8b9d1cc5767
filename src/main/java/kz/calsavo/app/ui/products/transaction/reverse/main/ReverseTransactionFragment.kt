/*
 * Shows the details of an earlier transfer so that it can be sent back, then passes a prepared
 * reversal on to the transfer confirmation screen. When the view is created, the views are set up
 * and hidden, both LiveData streams are observed, and only then is the view model asked for the
 * details. A successful details result fills the two cards, the read-only amount and the button
 * label, and then reveals the layout. Pressing the button asks the view model to prepare the
 * transfer, and a successful result navigates to confirmation. A Loading state on either stream
 * shows the loader dialog.
 */
package kz.calsavo.app.ui.products.transaction.reverse.main

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.navigateSafe
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentTransactionReverseBinding
import kz.calsavo.app.domain.transfers.entity.TransferReverse
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.ui.forte_ui_kit.BackgroundColor
import kz.calsavo.app.ui.forte_ui_kit.CardData
import kz.calsavo.app.ui.forte_ui_kit.CardType
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.ConfirmBaseTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.PrepareResult
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferResult
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.getViewModel
import kz.calsavo.app.core.extension.balance
import kz.calsavo.app.core.extension.bankName
import kz.calsavo.app.core.extension.description
import kz.calsavo.app.core.extension.maskedHolderName

class ReverseTransactionFragment : BaseFragment(R.layout.fragment_transaction_reverse) {

    companion object {
        private const val ARG_TRANSFER_ID = "transfer_id"

        /**
         * Builds the arguments this fragment expects, storing the id under the key that the lazy
         * transferId property reads back.
         */
        fun bundle(transferId: String) = bundleOf(ARG_TRANSFER_ID to transferId)
    }

    private val binding: FragmentTransactionReverseBinding by viewBindingFragmentWithCallbacks(
        { FragmentTransactionReverseBinding.bind(requireView()) },
        emptyVbCallback()
    )
    /**
     * Created on first use, so requireContext() is called only once the fragment is attached.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    private val koinScope = lifecycleScope
    /**
     * LazyThreadSafetyMode.NONE skips synchronization. The view model is resolved from the Koin
     * lifecycle scope on first access, and this fragment only accesses it from its lifecycle and
     * click callbacks.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        koinScope.getViewModel<ReverseTransactionViewModel>(this)
    }
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }

    private val transferId: String by lazy(LazyThreadSafetyMode.NONE) {
        // The cast throws if the argument is missing or is not a String, so the fragment must be
        // created with the arguments from bundle().
        arguments?.get(ARG_TRANSFER_ID) as String
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarColorDelegate.updateColorRes(color = R.color.magenta_background)

        // Views and observers are set up before initViewModelRequests starts the details load.
        initViews()
        observeLiveData()
        initViewModelRequests()
    }

    private fun initViews() {
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        // The amount is display only, since prepareTransfer receives just the transfer id and
        // never the typed sum.
        binding.inputSum.isEnabled = false
        // Kept hidden until initDetailsViews has data, so empty cards and an empty amount are
        // never shown.
        binding.root.hide()
        binding.btnTransfer.setSafeOnClickListener {
            viewModel.prepareTransfer(transferId)
        }
    }

    private fun initViewModelRequests() {
        viewModel.getDetailsToReverse(transferId)
    }

    private fun observeLiveData() {
        viewModel.transferReverseLiveData.observe(viewLifecycleOwner, ::handleDetailsToReverse)
        viewModel.prepareTransferLD.observe(viewLifecycleOwner, ::handlePrepareTransfer)
    }

    private fun handleDetailsToReverse(result: Resource<TransferReverse>) {
        // The loader is shown only for Loading, and every other state hides it. Loading matches no
        // branch of the when below, so it changes nothing else.
        loader.showOrHide(show = result is Resource.Loading)
        when (result) {
            is Resource.Error -> showError(result.exception)
            is Resource.Success -> initDetailsViews(result.data)
        }
    }

    private fun initDetailsViews(transferReverse: TransferReverse) {
        binding.apply {
            val source = transferReverse.source
            val destination = transferReverse.destination
            cardFromView.init(
                CardData(
                    type = CardType.TWO_LINES_ICON_NO_ELEVATION,
                    backgroundColor = BackgroundColor.GREY,
                    titleLeft = source.product.balance.formatWithoutSign(),
                    descriptionLeft = source.product.description,
                    imageUrl = source.product.logo,
                )
            )
            cardToView.init(
                CardData(
                    type = CardType.TWO_LINES_ICON_NO_ELEVATION,
                    backgroundColor = BackgroundColor.GREY,
                    titleLeft = destination.product.maskedHolderName,
                    descriptionLeft = destination.product.bankName,
                    imageUrl = destination.product.logo
                )
            )

            // The field shows the full amount, but toInt() in the label drops any fraction. For
            // example, 1500.75 appears as 1500.75 here but as 1500 on the button.
            inputSum.setText("${transferReverse.amount}")
            btnTransfer.text = getString(
                R.string.transfer_to,
                transferReverse.amount.toInt(),
                Currency.findByCurrency(transferReverse.currency).symbol
            )
        }
        // The layout is revealed only after both cards, the amount and the label are filled.
        binding.root.show()
    }

    private fun handlePrepareTransfer(resource: Resource<PrepareTransferResult>) {
        // Same loader rule as for the details stream: it stays visible only while the prepare
        // request is Loading.
        loader.showOrHide(show = resource is Resource.Loading)
        when (resource) {
            is Resource.Success -> openTransferConfirmationNewDest(resource.data)
            is Resource.Error -> showError(resource.exception)
        }
    }

    /**
     * Wraps the prepare result as PrepareResult.Transfer and marks it as a reverse transfer that
     * does not come from a template. It navigates by the action id that
     * ReverseTransactionFragmentDirections also exposes.
     */
    private fun openTransferConfirmationNewDest(prepareTransferResult: PrepareTransferResult) {
        navigateSafe(
            R.id.open_transfer_confirm_from_reverse_transaction,
            ConfirmBaseTransferFragment.bundle(
                result = PrepareResult.Transfer(prepareTransferResult),
                isFromTemplate = false,
                isReverseTransfer = true
            )
        )
    }

    /**
     * Base handling runs first, then this fragment pops itself off the back stack. The toolbar's
     * navigation icon uses this same path.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }
}
