/*
 * Drives a partial loan repayment screen: it renders the list that PartialRepaymentViewModel
 * publishes and forwards product clicks, amount edits and the next button back to it. The
 * repayment data and loan account come from the arguments and are passed to the view model
 * together with the partial repayment type. A source product reaches onSourceSelected in one of
 * two ways: from a bottom sheet result or from the default-source event. A positive answer on the
 * monthly-payment alert calls prepareRepayment, and a Data next-button event opens the
 * confirmation screen with values taken from that event.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.partialRepayment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.internal.emptyVbCallback
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import kz.calsavo.app.core.extension.observeData
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.adapter.LabelItemDelegate
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.view.BottomSheetFragment
import kz.calsavo.app.core.view.BottomSheetListener
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentPartialRepaymentBinding
import kz.calsavo.app.entity.LoanAccount
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.ui.products.settings.details.credit.repayment.NextButtonEvent
import kz.calsavo.app.ui.products.settings.details.credit.repayment.confirm.RepaymentConfirmDTO
import kz.calsavo.app.ui.products.settings.details.credit.repayment.confirm.RepaymentConfirmFragment
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.AmountItemDelegate
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.DefaultProductItemDelegate
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.DescriptionItemDelegate
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.LowBalanceItemDelegate
import kz.calsavo.app.ui.products.settings.details.credit.repayment.delegate.ProductItemDelegate
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentData
import kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase.RepaymentType
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class PartialRepaymentFragment : BaseFragment(R.layout.fragment_partial_repayment), BottomSheetListener {

    private var sourceProduct: TransferDTO? = null

    /**
     * Read lazily from the arguments with an unchecked cast, so the fragment must be created with
     * the companion's bundle(). A missing argument makes the cast throw on first access.
     * LazyThreadSafetyMode.NONE skips locking, so it must only be read from one thread.
     */
    private val repaymentData by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_REPAYMENT_DATA) as RepaymentData }

    private val loanAccount by lazy(LazyThreadSafetyMode.NONE) { arguments?.get(ARG_LOAN_ACCOUNT) as LoanAccount }

    /**
     * Binds to requireView(), so the binding can only be used while the fragment's view exists,
     * from onViewCreated onward.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentPartialRepaymentBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * The parameter lambda reads repaymentData and loanAccount, so the arguments must already be
     * set when the view model is first created.
     */
    private val viewModel: PartialRepaymentViewModel by lifecycleScope.viewModel(this) {
        parametersOf(repaymentData, loanAccount, RepaymentType.PARTIAL_REPAYMENT)
    }

    /**
     * Each delegate renders one kind of list item. Product rows call onProductClicked and the
     * amount row calls onAmountChanged, so every user action is routed to the view model rather
     * than handled here.
     */
    private val adapter: CompositeAdapter<Any> = CompositeAdapter(
        LabelItemDelegate(),
        DescriptionItemDelegate(),
        DefaultProductItemDelegate(::onProductClicked),
        ProductItemDelegate(::onProductClicked),
        AmountItemDelegate(::onAmountChanged),
        LowBalanceItemDelegate(),
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Change animations are turned off, so an item whose content changes is rebound in place
        // without a cross-fade.
        binding.rvPartialRepayment.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
        }
        binding.rvPartialRepayment.adapter = adapter

        binding.nextBtn.setSafeOnClickListener { onNextButtonClicked() }

        // Every observer is bound to viewLifecycleOwner. The observers are dropped when the view
        // is destroyed and registered again when the view is recreated.
        observeViewModel()
        handleAlertListeners()
    }

    private fun onNextButtonClicked() {
        // adapter.currentList содержит актуальный список элементов
        viewModel.onNextClicked(adapter.currentList)
    }

    private fun observeViewModel() {
        viewModel.listState.observe(viewLifecycleOwner, ::handleListState)
        viewModel.sourceProductsEvent.observe(viewLifecycleOwner, ::handleSourceProductsEvent)
        viewModel.nextButtonEvent.observe(viewLifecycleOwner, ::handleNextButtonEvent)
        viewModel.toastEvent.observe(viewLifecycleOwner, ::handleToastEvent)
        // Unlike the other streams, this one goes through observeData, and its handler takes no
        // argument.
        viewModel.alertEvent.observeData(viewLifecycleOwner, ::showMonthlyPaymentAlert)
        viewModel.defaultSourceProductEvent.observe(
            viewLifecycleOwner,
            ::handleDefaultSourceProductEvent
        )
    }

    private fun handleSourceProductsEvent(resource: Resource<List<TransferDTO>>) {
        // The loader gets true only while the resource is Loading. A Success or Error therefore
        // hides it before the result is handled.
        loader.showOrHide(resource is Resource.Loading)

        when (resource) {
            is Resource.Success -> showBottomSheet(data = resource.data)
            is Resource.Error -> showError(resource.exception)
            else -> {}
        }
    }

    private fun handleDefaultSourceProductEvent(resource: Resource<TransferDTO>) {
        loader.showOrHide(resource is Resource.Loading)

        when (resource) {
            is Resource.Success -> viewModel.onSourceSelected(resource.data)
            is Resource.Error -> showError(resource.exception)
            else -> {}
        }
    }

    private fun showMonthlyPaymentAlert() {
        // A null next payment date still lets the description be built, just without a formatted
        // date.
        val date = repaymentData.nextPaymentDate?.let { DateUtils.formatToDate(it) }.orEmpty()

        // If the fragment has no context when the event arrives, no dialog is shown.
        context?.let {
            ForteAlertDialog.Companion.Builder(
                context = it,
                fragmentManager = parentFragmentManager,
                requestCode = REQUEST_CODE_MONTHLY_PAYMENT_DIALOG,
            )
                .setTitle(R.string.partial_monthly_payment_info)
                .setDescription(getString(R.string.partial_monthly_payment_details, date))
                .setPositiveButton(R.string.continue_cap)
                .setNegativeButton(R.string.cancel)
                .show()
        }
    }

    private fun showBottomSheet(data: List<TransferDTO>) {
        // The sheet is shown on childFragmentManager with this fragment as its listener, so the
        // chosen item comes back through onResultBottomSheet.
        BottomSheetFragment.instanceForRepaymentSources(
            tag = tag,
            items = data
        )
            .apply { setBottomSheetListener(this@PartialRepaymentFragment) }
            .show(childFragmentManager, tag)
    }

    private fun handleListState(data: List<Any>) {
        adapter.submitList(data)
    }

    private fun onProductClicked() {
        viewModel.onProductClicked()
    }

    private fun onAmountChanged(amount: Double?) {
        viewModel.onAmountChanged(amount)
    }

    private fun handleNextButtonEvent(event: NextButtonEvent) {
        loader.showOrHide(event is NextButtonEvent.Loading)

        when (event) {
            is NextButtonEvent.Error -> showError(event.throwable)
            is NextButtonEvent.Validation -> requireContext().showToast(event.message)
            is NextButtonEvent.Data -> navigateToConfirmPage(event)
            else -> {}
        }
    }

    private fun navigateToConfirmPage(event: NextButtonEvent.Data) {
        // Every field is taken from the event, not from this fragment's arguments. The
        // confirmation screen therefore gets the view model's values for the loan account and the
        // repayment data.
        val bundle = RepaymentConfirmFragment.bundle(
            RepaymentConfirmDTO(
                loanAccount = event.loanAccount,
                repaymentData = event.repaymentData,
                repaymentBalance = event.repaymentBalance,
                repaymentType = event.repaymentType,
                customerFullName = event.customerFullName,
                transferDTO = event.transferProduct,
                loanRepaymentId = event.loanRepaymentId,
            )
        )

        // navigate throws if the action is not valid from the current destination, for example
        // when a second Data event arrives after the first has already navigated. The failure is
        // only logged.
        kotlin.runCatching { findNavController().navigate(R.id.open_repayment_confirm, bundle) }
            .onFailure { Timber.e(it, "Fail navigate to RepaymentConfirmFragment") }
    }

    private fun handleToastEvent(toastEvent: ToastEvent) {
        requireContext().showToast(toastEvent.message)
    }

    /**
     * Adding a product is not offered from this screen, so the callback does nothing.
     */
    override fun addProduct(resultTag: String?) = Unit

    /**
     * The selection arrives untyped and is passed through unchanged; the view model interprets it.
     */
    override fun onResultBottomSheet(data: Any, resultTag: String?) {
        viewModel.onSourceSelected(data)
    }

    private fun handleAlertListeners() {
        // Only the positive button's callback is given, so cancelling the alert leaves the
        // repayment unprepared.
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_MONTHLY_PAYMENT_DIALOG,
            { viewModel.prepareRepayment() }
        )
    }

    companion object {
        private const val ARG_REPAYMENT_DATA = "arg_repayment_data"
        private const val ARG_LOAN_ACCOUNT = "arg_loan_account"
        private const val REQUEST_CODE_MONTHLY_PAYMENT_DIALOG = "REQUEST_CODE_MONTHLY_PAYMENT_DIALOG"

        /**
         * Builds the arguments under the same keys that the lazy repaymentData and loanAccount
         * properties read.
         */
        fun bundle(
            repaymentData: RepaymentData,
            loanAccount: LoanAccount,
        ): Bundle {
            return bundleOf(
                ARG_REPAYMENT_DATA to repaymentData,
                ARG_LOAN_ACCOUNT to loanAccount,
            )
        }
    }
}
