/*
 * Runs the full loan repayment screen, which shows a list built by the view model, lets the user
 * pick the account to pay from, and moves on to the confirm screen. The repayment data and loan
 * account come from the arguments written by bundle() and are passed in when the scoped view model
 * is created. User actions go to the view model: product taps, the next button and a bottom sheet
 * choice. Its LiveData streams come back here to toggle the loader, show errors or toasts, open
 * the source bottom sheet, or navigate with a RepaymentConfirmDTO.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.fullRepayment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.navigateSafe
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.adapter.LabelItemDelegate
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentFullRepaymentBinding
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.ui.products.settings.details.credit.repayment.NextButtonEvent
import kz.calsavo.app.ui.products.settings.details.credit.repayment.confirm.RepaymentConfirmDTO
import kz.calsavo.app.ui.products.settings.details.credit.repayment.confirm.RepaymentConfirmFragment
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.DefaultProductItemDelegate
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.DescriptionItemDelegate
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.LowBalanceItemDelegate
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.PayBalanceItemDelegate
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.ProductItemDelegate
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentData
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class FullRepaymentFragment : BaseFragment(R.layout.fragment_full_repayment), BottomSheetListener {
    /**
     * The cast throws if arguments are null or the key is missing, so the fragment must be created
     * with bundle(). NONE mode skips synchronization, so this must only be read from one thread.
     */
    private val repaymentData by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_REPAYMENT_DATA) as RepaymentData
    }

    private val loanAccount by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(ARG_LOAN_ACCOUNT) as LoanAccount
    }

    private val binding: FragmentFullRepaymentBinding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentFullRepaymentBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * The parameters are evaluated on first access of viewModel, so the arguments must already be
     * set by then.
     */
    private val viewModel: FullRepaymentViewModel by lifecycleScope.viewModel(this) {
        parametersOf(repaymentData, loanAccount)
    }

    /**
     * Both product delegates call onProductClicked, so tapping either the default or a regular
     * product row takes the same path.
     */
    private val repaymentAdapter = CompositeAdapter<Any>(
        LabelItemDelegate(),
        DescriptionItemDelegate(),
        DefaultProductItemDelegate(::onProductClicked),
        ProductItemDelegate(::onProductClicked),
        PayBalanceItemDelegate(),
        LowBalanceItemDelegate()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvFullRepayment.adapter = repaymentAdapter
        binding.nextBtn.setSafeOnClickListener { onNextButtonClicked() }
        observeViewModel()
    }

    private fun onNextButtonClicked() {
        // Sends the list the adapter currently holds, which is the one last submitted through
        // handleListState.
        viewModel.onNextClicked(repaymentAdapter.getCurrentList())
    }

    private fun observeViewModel()  {
        // Each observer is bound to viewLifecycleOwner, so it is removed with the view and
        // registered again when the view is recreated.
        viewModel.listState.observe(viewLifecycleOwner, ::handleListState)
        viewModel.sourceProductsEvent.observe(viewLifecycleOwner, ::handleSourceProductsEvent)
        viewModel.nextButtonEvent.observe(viewLifecycleOwner, ::handleNextButtonEvent)
        viewModel.toastEvent.observe(viewLifecycleOwner, ::handleToastEvent)
        viewModel.defaultSourceProductEvent.observe(viewLifecycleOwner, ::handleDefaultSourceProductEvent)
    }

    private fun handleListState(list: List<Any>) {
        repaymentAdapter.submitList(list)
    }

    private fun handleSourceProductsEvent(resource: Resource<List<TransferDTO>>) {
        // The loader is visible only for Loading. Error and Success both hide it before showing
        // the error or the sheet.
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Error) showError(resource.exception)
        if (resource is Resource.Success) showBottomSheet(resource.data)
    }

    private fun handleDefaultSourceProductEvent(resource: Resource<TransferDTO>) {
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Error) showError(resource.exception)
        // A loaded default source goes straight to onSourceSelected, the same call a bottom sheet
        // pick makes, and no sheet is shown.
        if (resource is Resource.Success) viewModel.onSourceSelected(resource.data)
    }

    private fun showBottomSheet(list: List<TransferDTO>) {
        // The listener is attached before show(), so the pick returns through onResultBottomSheet.
        // This fragment's own tag names both the sheet and the transaction.
        BottomSheetFragment.instanceForRepaymentSources(tag, list)
            .also { it.setBottomSheetListener(this) }
            .show(childFragmentManager, tag)
    }

    private fun handleNextButtonEvent(event: NextButtonEvent) {
        loader.showOrHide(event is NextButtonEvent.Loading)
        if (event is NextButtonEvent.Error) showError(event.throwable)
        // Validation failures appear as a toast carrying the event's message rather than through
        // showError.
        if (event is NextButtonEvent.Validation) requireContext().showToast(event.message)
        if (event is NextButtonEvent.Data) navigateToConfirmPage(event)
    }

    private fun navigateToConfirmPage(data: NextButtonEvent.Data) {
        // Copies each field of the Data event one to one; transferProduct is stored as
        // transferDTO.
        val dto = RepaymentConfirmDTO(
            loanAccount = data.loanAccount,
            repaymentData = data.repaymentData,
            repaymentBalance = data.repaymentBalance,
            repaymentType = data.repaymentType,
            customerFullName = data.customerFullName,
            transferDTO = data.transferProduct,
            loanRepaymentId = data.loanRepaymentId
        )
        val bundle = RepaymentConfirmFragment.bundle(dto)
        navigateSafe(R.id.open_repayment_confirm, bundle)
    }

    private fun handleToastEvent(toastEvent: ToastEvent) {
        requireContext().showToast(toastEvent.message)
    }

    internal fun onProductClicked() {
        viewModel.onProductClicked()
    }

    /**
     * The tag is ignored, so any result from any sheet shown by this fragment is treated as the
     * chosen source.
     */
    override fun onResultBottomSheet(product: Any, tag: String?) {
        viewModel.onSourceSelected(product)
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // After the base handling, this pops one destination off the navigation back stack.
        findNavController().navigateUp()
    }

    /**
     * Adding a product from the sheet does nothing on this screen.
     */
    override fun addProduct(resultTag: String?) {}

    companion object {
        private const val ARG_REPAYMENT_DATA = "arg_repayment_data"
        private const val ARG_LOAN_ACCOUNT = "arg_loan_account"

        /**
         * Builds the arguments that the lazy properties above read back. bundleOf throws if a
         * value's type cannot be stored in a Bundle.
         */
        fun bundle(repaymentData: RepaymentData, loanAccount: LoanAccount) = bundleOf(
            ARG_REPAYMENT_DATA to repaymentData,
            ARG_LOAN_ACCOUNT to loanAccount)
    }
}
