/*
 * Shows the monthly loan repayment screen, where the user picks a source product and the repayment
 * options to cover, then asks for confirmation. The fragment builds a view model from the
 * navigation argument model, observes its LiveData streams, and draws the product list, the two
 * repayment cards, the title and the proceed button from them. User actions go back to the view
 * model: adapter taps, checkbox toggles, the proceed button and alert buttons. A successful
 * confirmation result opens the confirm screen. A product-loading error raises a non-cancelable
 * alert whose buttons are matched by request code to retry or leave.
 */
package kz.calsavo.app.ui.products.loans.repayment.monthly

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import java.text.SimpleDateFormat
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.LocaleManager
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentLoanMonthlyRepaymentBinding
import kz.calsavo.app.ui.products.loans.repayment.adapter.RepaymentTransferProduct
import kz.calsavo.app.ui.products.loans.repayment.adapter.RepaymentTransferProductAdapterItemDelegate
import kz.calsavo.app.ui.products.loans.repayment.monthly.confirm.ConfirmMonthlyRepaymentModel
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class MonthlyRepaymentFragment: BaseFragment(R.layout.fragment_loan_monthly_repayment) {

    /**
     * The parameter block reads args only when the view model is first created, so the navigation
     * arguments must be present by the first access.
     */
    private val viewModel: MonthlyRepaymentViewModel by lifecycleScope.viewModel(this) {
        parametersOf(
            args.model
        )
    }
    private val binding: FragmentLoanMonthlyRepaymentBinding by viewBindingFragment(FragmentLoanMonthlyRepaymentBinding::bind)
    private val args: MonthlyRepaymentFragmentArgs by navArgs()

    /**
     * Lives as long as the fragment, not the view, so it outlives view recreation; each product
     * tap is forwarded to onProductSelected.
     */
    private val productsAdapter by lazy {
        CompositeAdapter(RepaymentTransferProductAdapterItemDelegate(::onProductSelected))
    }
    /**
     * Built with requireContext on first use, so it must first be touched while the fragment is
     * attached.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }
    private val themeDelegate by inject<ForteAppThemeDelegate>()

    private fun onProductSelected(product: RepaymentTransferProduct) = viewModel.selectProduct(product)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through a themed wrapper makes the layout from the constructor pick up the
        // theme chosen by themeDelegate instead of the activity theme.
        val contextThemeWrapper = ContextThemeWrapper(inflater.context, themeDelegate.currentAltyTheme)
        return super.onCreateView(inflater.cloneInContext(contextThemeWrapper), container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRv()
        // Observers are registered after the adapter is attached, so a product list that is
        // already loaded lands in a ready RecyclerView.
        observeViewModel()
        setListeners()
        handleAlertListeners()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so dropping the RecyclerView's reference lets the old
        // view hierarchy be released.
        binding.rvProducts.adapter = null
        super.onDestroyView()
    }

    private fun initRv() {
        binding.rvProducts.adapter = productsAdapter
    }

    private fun observeViewModel() {
        viewModel.isOverdue.observe(viewLifecycleOwner, ::observeIsOverdue)
        viewModel.products.observe(viewLifecycleOwner, ::observeProducts)
        viewModel.creditWithInstallments.observe(viewLifecycleOwner, ::observeCreditWithInstallments)
        viewModel.creditByCash.observe(viewLifecycleOwner, ::observeCreditByCash)
        viewModel.creditByCashNotAvailableEvent.observe(viewLifecycleOwner) { showCreditByCashNotAvailableDialog() }
        viewModel.isProceedButtonEnabled.observe(viewLifecycleOwner) { enabled ->
            binding.btnProceed.isEnabled = enabled
        }
        viewModel.confirmRepaymentEvent.observe(viewLifecycleOwner, ::observeConfirmEvent)
        // The hint is inverted: it shows when isEnoughBalanceHint is false and hides when it is
        // true.
        viewModel.isEnoughBalanceHint.observe(viewLifecycleOwner) { isEnoughBalanceHint -> binding.tvSufficientBalanceHint.showOrHide(!isEnoughBalanceHint) }
    }

    /**
     * Each emission makes the card visible and refreshes it. The overdue and fines groups are only
     * ever shown here, never hidden, so once shown they stay visible on later emissions.
     */
    private fun observeCreditWithInstallments(repayment: RepaymentOption) = with(binding.clCreditWithInstallmentsDestination) {
        root.show()
        tvTitle.text = repayment.title.getString(requireContext())
        tvAmount.text = repayment.amount?.toSpan()
        cbSelected.showOrHide(repayment.shouldShowCheckBox)
        // Setting isChecked also fires the checked-change listener from setListeners whenever the
        // state changes and the checkbox is shown.
        cbSelected.isChecked = repayment.isSelected

        // Overdue info needs both the date and the amount; a date without an amount leaves the
        // group hidden even though tvOverdueDate is filled below.
        if (repayment.overdueDate != null && repayment.overdueAmount != null) {
            groupOverdueInfo.show()
        }
        if (repayment.accruedInterest != null) {
            groupFinesInfo.show()
        }
        tvOverdueAmount.text = repayment.overdueAmount?.toSpan()
        tvAccruedInterestAmount.text = repayment.accruedInterest?.toSpan()
        repayment.overdueDate?.let { date ->
            val dateSdf = SimpleDateFormat("dd.MM.yyyy", LocaleManager.getLocaleCompat(resources.configuration))
            val overdueDate = dateSdf.format(date)
            tvOverdueDate.text = root.context.getString(R.string.loans_delayed_pay_off_to_date, overdueDate)
        }
    }

    /**
     * Same rules as the installment card, plus the cash icon; overdue and fines groups are
     * likewise never hidden again once shown.
     */
    private fun observeCreditByCash(repayment: RepaymentOption) = with(binding.clCreditByCashDestination) {
        root.show()
        ivIcon.setImageResource(R.drawable.ic_credit_by_cash)
        tvTitle.text = repayment.title.getString(requireContext())
        tvAmount.text = repayment.amount?.toSpan()
        cbSelected.showOrHide(repayment.shouldShowCheckBox)
        cbSelected.isChecked = repayment.isSelected

        if (repayment.overdueDate != null && repayment.overdueAmount != null) {
            groupOverdueInfo.show()
        }
        if (repayment.accruedInterest != null) {
            groupFinesInfo.show()
        }
        tvOverdueAmount.text = repayment.overdueAmount?.toSpan()
        tvAccruedInterestAmount.text = repayment.accruedInterest?.toSpan()
        repayment.overdueDate?.let { date ->
            val dateSdf = SimpleDateFormat("dd.MM.yyyy", LocaleManager.getLocaleCompat(resources.configuration))
            val overdueDate = dateSdf.format(date)
            tvOverdueDate.text = root.context.getString(R.string.loans_delayed_pay_off_to_date, overdueDate)
        }
    }

    /**
     * Only the toolbar title depends on the overdue flag.
     */
    private fun observeIsOverdue(isOverdue: Boolean) = with(binding) {
        if (isOverdue) {
            toolbar.setTitle(R.string.loans_overdue_monthly_payment)
        } else {
            toolbar.setTitle(R.string.loans_monthly_payment)
        }
    }

    private fun observeProducts(resource: Resource<List<RepaymentTransferProduct>>) = with(binding) {
        when(resource) {
            is Resource.Loading -> {
                shimmerProducts.shimmerLayout.showAndStartShimmer()
                rvProducts.hide()
            }
            is Resource.Error -> {
                // After an error the shimmer keeps running and the list stays hidden, so the
                // screen looks like it is loading until retry succeeds.
                showProductsErrorAlert(resource.exception)
                shimmerProducts.shimmerLayout.showAndStartShimmer()
                rvProducts.hide()
            }
            is Resource.Success -> {
                shimmerProducts.shimmerLayout.hideAndStopShimmer()
                rvProducts.show()
                productsAdapter.submitList(resource.data)
            }
        }
    }

    private fun observeConfirmEvent(resource: Resource<ConfirmMonthlyRepaymentModel>) {
        // The loader is visible only during Loading; an Error just hides it, with no message from
        // this method.
        loader.showOrHide(resource is Resource.Loading)
        if (resource is Resource.Success) {
            // Only a Success result navigates, passing its data as the confirm screen's model.
            findNavController().navigate(MonthlyRepaymentFragmentDirections.actionToConfirmMonthlyRepaymentFragment(model = resource.data))
        }
    }

    private fun showProductsErrorAlert(error: Throwable) {
        val message = requireContext().getErrorMessage(error)
        // The request code links this dialog to handleAlertListeners. Because it is not
        // cancelable, the user must choose retry or cancel.
        context?.let { context ->
            ForteAlertDialog.Companion
                .Builder(context, parentFragmentManager, REQUEST_CODE_PRODUCTS_ERROR)
                .setTitle(R.string.failure)
                .setDescription(message)
                .setPositiveButton(R.string.retry)
                .setNegativeButton(R.string.cancel)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * No request code is given, so no listener here reacts to its button.
     */
    private fun showCreditByCashNotAvailableDialog() {
        context?.let { context ->
            ForteAlertDialog.Companion.Builder(context, parentFragmentManager)
                .setTitle(R.string.credit_by_cash_not_available_title)
                .setDescription(R.string.credit_by_cash_not_available_message)
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }

        // The result arrives later through confirmRepaymentEvent, which drives the loader and
        // navigation.
        binding.btnProceed.setSafeOnClickListener { viewModel.prepareRepayment() }

        // React only to toggles of a visible checkbox
        binding.clCreditWithInstallmentsDestination.cbSelected.setOnCheckedChangeListener { view, isChecked ->
            if (view.isShown) viewModel.toggleCreditByCardAndInstallment(isChecked)
        }

        // Same isShown guard as the installment checkbox, so hidden-checkbox state changes never
        // reach the view model.
        binding.clCreditByCashDestination.cbSelected.setOnCheckedChangeListener { view, isChecked ->
            if (view.isShown) viewModel.toggleCreditByCash(isChecked)
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when the back stack has nothing to pop; the activity is then
        // finished so back still leaves the screen.
        val isNavigated = findNavController().navigateUp()
        if (!isNavigated) {
            requireActivity().finish()
        }
    }

    private fun handleAlertListeners() {
        // Subscribed on every onViewCreated with the fragment as lifecycle owner. Retry reloads
        // products, and cancel leaves the screen through handleBackPress.
        ForteAlertDialog.subscribeListeners(
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            requestCode = REQUEST_CODE_PRODUCTS_ERROR,
            positiveButtonListener = { viewModel.loadProducts() },
            negativeButtonListener = { handleBackPress() }
        )
    }

    companion object {
        /**
         * Shared key that must match between the dialog builder and the listener subscription.
         */
        private const val REQUEST_CODE_PRODUCTS_ERROR = "REQUEST_CODE_PRODUCTS_ERROR"
    }

}
