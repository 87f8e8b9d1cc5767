/*
 * Shows the details of a transfer that is to be reversed and starts preparing the reversal. On
 * view creation the screen colours the status bar, sets up its views with the content hidden,
 * subscribes to two view-model streams, and only then requests the details for the id passed in
 * its arguments. The details stream fills two cards, a read-only amount field and the button
 * label, then reveals the content. The button asks the view model to prepare the reversal, and a
 * successful preparation opens the shared confirmation screen marked as a reversal.
 */
package kz.calsavo.app.ui.products.transaction.reverse.smp

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getDescription
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentTransactionReverseBinding
import kz.calsavo.app.domain.transfers.entity.SMPTransferReverse
import kz.calsavo.app.domain.transfers.smp.PrepareSmpTransferResult
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.ui.forte_ui_kit.BackgroundColor
import kz.calsavo.app.ui.forte_ui_kit.CardData
import kz.calsavo.app.ui.forte_ui_kit.CardType
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.ConfirmBaseTransferFragment
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.PrepareResult
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class SmpReverseTransactionFragment : BaseFragment(R.layout.fragment_transaction_reverse) {

    /**
     * The binding is built from requireView(), so it can be used only while the fragment's view
     * exists.
     */
    private val binding by viewBindingFragmentWithCallbacks({ fragment -> FragmentTransactionReverseBinding.bind(fragment.requireView()) }, emptyVbCallback())

    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    private val viewModel by lifecycleScope.viewModel<SmpReverseTransactionViewModel>(this)
    private val statusBarColorDelegate by lazy { StatusBarColorDelegate(requireActivity()) }

    /**
     * The id placed by bundle() is required here: if it is missing, casting null to String throws
     * on first access.
     */
    private val transferId: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_TRANSFER_ID) as String
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        statusBarColorDelegate.updateColorRes(R.color.magenta_background)

        // init
        initViews()
        // The streams are subscribed before the load is triggered, so the states of the details
        // request reach handleDetailsToReverse.
        observeLiveData()
        initViewModelRequests()
    }

    private fun initViews() {
        // toolbar
        binding.toolbar.setNavigationOnClickListener {
            // The toolbar arrow uses the same path as the system back action, which pops this
            // screen.
            handleBackPress()
        }

        // inputs
        binding.inputSum.isEnabled = false

        // content
        binding.root.hide()

        // btns
        binding.btnTransfer.setSafeOnClickListener {
            // Each tap asks for a preparation of the same transfer id, and its outcome arrives
            // through prepareTransferLD.
            viewModel.prepareTransfer(transferId)
        }
    }

    private fun initViewModelRequests() {
        viewModel.getDetailsToReverse(transferId)
    }

    private fun observeLiveData() {
        // observers
        viewModel.transferReverseLiveData.observe(
            viewLifecycleOwner,
            ::handleDetailsToReverse
        )

        viewModel.prepareTransferLD.observe(
            viewLifecycleOwner,
            ::handlePrepareSmpTransfer
        )
    }

    private fun handleDetailsToReverse(result: Resource<SMPTransferReverse>) {
        // The loader is visible only in the Loading state and is hidden for both Error and
        // Success.
        loader.showOrHide(result is Resource.Loading)

        // Loading needs no branch because the loader line above already handles it.
        when (result) {
            is Resource.Error -> {
                showError(result.exception)
            }
            is Resource.Success -> {
                initDetailsViews(result.data)
            }
        }
    }

    private fun initDetailsViews(transferReverse: SMPTransferReverse) {
        with(binding) {
            val source = transferReverse.source
            val destination = transferReverse.destination

            cardFromView.init(
                CardData(
                    type = CardType.TWO_LINES_ICON_NO_ELEVATION,
                    backgroundColor = BackgroundColor.GREY,
                    titleLeft = source.product.getBalance().formatWithoutSign(),
                    descriptionLeft = source.product.getDescription(),
                    imageUrl = source.product.logo
                )
            )

            cardToView.init(
                CardData(
                    type = CardType.TWO_LINES_ICON_NO_ELEVATION,
                    backgroundColor = BackgroundColor.GREY,
                    titleLeft = destination.shortClientName,
                    descriptionLeft = destination.bankNameRu,
                    imageUrl = destination.bankLogo
                )
            )

            // The field shows the full amount, while the button label passes amount.toInt(), which
            // drops the fraction, so 1500.75 appears as 1500.
            inputSum.setText(transferReverse.amount.toString())
            btnTransfer.text = getString(
                R.string.transfer_to,
                transferReverse.amount.toInt(),
                Currency.findByCurrency(transferReverse.currency).symbol
            )

            // The content stays hidden from initViews until both cards and the amount are filled.
            root.show()
        }
    }

    private fun handlePrepareSmpTransfer(resource: Resource<PrepareSmpTransferResult>) {
        loader.showOrHide(resource is Resource.Loading)

        // On success the prepared result is wrapped as an SMP transfer and sent with
        // isFromTemplate false and isReverseTransfer true, so the confirmation screen treats it as
        // a reversal.
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> findNavController().navigate(
                R.id.open_reverse_transfer_smp_new_confirm,
                ConfirmBaseTransferFragment.bundle(
                    result = PrepareResult.SmpTransfer(
                        result = resource.data
                    ),
                    isFromTemplate = false,
                    isReverseTransfer = true
                )
            )
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()

        // The base handling runs first, and then this screen is removed from the back stack.
        findNavController().popBackStack()
    }

    companion object {
        private const val ARG_TRANSFER_ID = "transfer_id"

        /**
         * This builds the arguments that transferId reads, under the same key.
         */
        fun bundle(
            transferId: String
        ) =
            Bundle().apply {
                putString(ARG_TRANSFER_ID, transferId)
            }
    }
}
