/*
 * Shows the loans screen for one card: a top section with the grace period and payment banners, a
 * bottom list of active loans and installments, and buttons that start installments or open
 * history. A view model scoped to the fragment's lifecycle, keyed by the card external id from the
 * navigation args, exposes LiveData streams. observeViewModel binds each stream to a handler that
 * either switches between shimmer, error and content views or navigates onward. Clicks on banners,
 * loan items and buttons build destination models from the args' card id and account number, plus
 * values the view model holds at click time. Starting an installment goes through the view model
 * first, which answers with a state event that this fragment turns into a dialog or a navigation.
 */
package kz.calsavo.app.ui.products.loans.main

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.core.text.underline
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.PagerSnapHelper
import java.text.SimpleDateFormat
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.functional.LocaleManager
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.core.view.LinePagerIndicatorDecoration
import kz.calsavo.app.databinding.FragmentLoansOverviewBinding
import kz.calsavo.app.domain.products.loans.GetActiveLoansUseCase.Loan
import kz.calsavo.app.domain.products.loans.GetGracePeriodAndMonthlyPaymentsUseCase
import kz.calsavo.app.ui.products.loans.adapter.banner.LoanNotUsedItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.banner.MonthlyBannerItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.banner.MonthlyPaidForItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.adapter.banner.OverdueBannerItemAdapterDelegate
import kz.calsavo.app.ui.products.loans.installment.after.transactions.InstallmentAfterTransactionsModel
import kz.calsavo.app.ui.products.loans.installment.before.InstallmentBeforeCalculatorModel
import kz.calsavo.app.ui.products.loans.installment.overview.InstallmentsOverviewModel
import kz.calsavo.app.ui.products.loans.repayment.grace.GracePeriodRepaymentModel
import kz.calsavo.app.ui.products.loans.repayment.monthly.MonthlyRepaymentModel
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class LoansOverviewFragment : BaseFragment(R.layout.fragment_loans_overview) {

    /**
     * Koin resolves this lazily on first access, so reading args inside the parameter block works
     * even though args is declared further down.
     */
    private val viewModel: LoansOverviewViewModel by lifecycleScope.viewModel(this) { parametersOf(args.cardExternalId) }
    private val binding by viewBinding(FragmentLoansOverviewBinding::bind)

    private val themeDelegate: ForteAppThemeDelegate by inject()
    /**
     * The monthly and overdue delegates get click callbacks that lead to the repayment screen; the
     * not-used and paid-for banners are built without callbacks. The adapter lives as long as the
     * fragment instance, not the view, so onDestroyView detaches it.
     */
    private val paymentBannerAdapter = CompositeAdapter<PaymentBanner>(
        MonthlyBannerItemAdapterDelegate(::openRegularMonthlyRepayment),
        OverdueBannerItemAdapterDelegate(::openOverdueMonthlyRepayment),
        LoanNotUsedItemAdapterDelegate(),
        MonthlyPaidForItemAdapterDelegate()
    )
    private val args: LoansOverviewFragmentArgs by navArgs()

    /**
     * Built on first use, so it needs an attached context at that moment.
     */
    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext(), false) }

    /**
     * Both getters read the navigation args on every access instead of caching them.
     */
    private val cardExternalId: String get() = args.cardExternalId
    private val accountNumber: String get() = args.accountNumber

    private val activeOperationAdapter = CompositeAdapter<Loan>(
        ActiveLoansItemAdapterDelegate(::onItemClick)
    )

    /**
     * Regular and overdue repayments go to the same destination, and only the
     * MonthlyRepaymentModel subtype tells them apart. Both sets of extras from the banner are
     * passed through unchanged.
     */
    private fun openRegularMonthlyRepayment(monthlyPayment: PaymentBanner.MonthlyPayment) {
        val model = MonthlyRepaymentModel.Regular(
            cardExternalId,
            accountNumber,
            monthlyPayment.amount,
            monthlyPayment.creditByCardAndInstallmentExtras,
            monthlyPayment.creditByCashExtras
        )

        findNavController().navigate(
            LoansOverviewFragmentDirections.actionToMonthlyRepaymentFragment(model)
        )
    }

    /**
     * Mirrors openRegularMonthlyRepayment but copies the overdue-specific extras into the Overdue
     * subtype.
     */
    private fun openOverdueMonthlyRepayment(overdue: PaymentBanner.OverduePayment) {
        val model = MonthlyRepaymentModel.Overdue(
            cardExternalId,
            accountNumber,
            overdue.amount,
            overdue.creditByCardAndInstallmentOverdueExtras,
            overdue.creditByCashOverdueExtras
        )
        findNavController().navigate(
            LoansOverviewFragmentDirections.actionToMonthlyRepaymentFragment(model)
        )
    }

    /**
     * Routes by loan subtype. Only InstallmentBefore passes an item id. Installments takes a
     * snapshot of balance, over-limit and the overdue flag from the view model at click time, with
     * zero used when a value is missing.
     */
    private fun onItemClick(loan: Loan) {
        when (loan) {
            is Loan.InstallmentBefore -> findNavController().navigate(
                LoansOverviewFragmentDirections.actionToPendingInstallmentDetailsFragment(
                    cardExternalId,
                    loan.installmentId
                )
            )
            is Loan.CreditByCard -> findNavController().navigate(
                LoansOverviewFragmentDirections.actionToCreditDetailsFragment(
                    cardExternalId, accountNumber
                )
            )
            is Loan.Installments -> findNavController().navigate(
                LoansOverviewFragmentDirections.actionToInstallmentsOverviewFragment(
                    InstallmentsOverviewModel(
                        cardExternalId,
                        accountNumber,
                        loan.amount,
                        viewModel.availableBalanceOrZero(),
                        viewModel.availableOverLimitOrZero(),
                        viewModel.hasOverduePayment()
                    )
                )
            )
            is Loan.CreditByCash -> findNavController().navigate(
                LoansOverviewFragmentDirections.actionToCreditByCashDetailsFragment(cardExternalId)
            )
        }
    }

    /**
     * Inflation goes through a cloned inflater wrapped in the current alternate theme from the
     * theme delegate, so this layout gets that theme whatever the host activity's theme is. The
     * layout itself comes from the BaseFragment constructor.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = inflater.context
        return super.onCreateView(
            inflater.cloneInContext(
                ContextThemeWrapper(context, themeDelegate.currentAltyTheme)
            ),
            container, savedInstanceState
        )
    }

    /**
     * Adapters are attached before the observers start, so lists delivered immediately by LiveData
     * land in an attached adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRv()
        observeViewModel()
        setListeners()
    }

    /**
     * The adapters outlive the view, so they are cleared from the RecyclerViews before super runs,
     * while binding is still readable, so they don't keep the old views alive.
     */
    override fun onDestroyView() {
        binding.rvBanners.adapter = null
        binding.rvActiveOperations.adapter = null
        super.onDestroyView()
    }

    /**
     * PagerSnapHelper stops the banner strip on one banner per swipe, and the decoration draws a
     * white line indicator for the current page.
     */
    private fun initRv() {
        with(binding) {
            rvBanners.adapter = paymentBannerAdapter
            PagerSnapHelper().attachToRecyclerView(rvBanners)
            rvBanners.addItemDecoration(
                LinePagerIndicatorDecoration(
                    requireContext(),
                    R.color.colorWhite
                )
            )
            rvActiveOperations.adapter = activeOperationAdapter
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is dropped with the view and registered
     * again when a new view is created.
     */
    private fun observeViewModel() {
        with(viewModel) {
            availableBalance.observe(viewLifecycleOwner) {
                binding.tvAvailableBalance.text = it.toSpan()
            }

            availableOverLimit.observe(viewLifecycleOwner) {
                // The over-limit value is inserted as the argument of the from_x string.
                binding.tvLoanLimit.text = getString(R.string.from_x, it.toSpan())
            }

            gracePeriod.observe(viewLifecycleOwner, ::observeGracePeriod)
            paymentBanners.observe(viewLifecycleOwner, ::observePaymentBanners)
            gracePeriodAndMonthlyPayments.observe(viewLifecycleOwner, ::observeTopViewState)
            activeOperations.observe(viewLifecycleOwner, ::observeActiveOperations)
            openInstallmentBeforeEvent.observe(viewLifecycleOwner, ::observeOpenInstallmentBeforeEvent)
            openInstallmentAfterEvent.observe(viewLifecycleOwner, ::observeOpenInstallmentAfterEvent)
            isInstallmentButtonsEnabled.observe(viewLifecycleOwner, ::observeInstallmentButtons)
        }
    }

    /**
     * Any other GracePeriod variant leaves the grace views exactly as the last handled state set
     * them.
     */
    private fun observeGracePeriod(gracePeriodResource: GracePeriod) {
        when (gracePeriodResource) {
            is GracePeriod.Active -> onActiveGracePeriod(gracePeriodResource)
            is GracePeriod.Inactive -> onInactiveGracePeriod(gracePeriodResource)
            else -> {
                // unknown state
            }
        }
    }

    /**
     * Click listeners are set again on each emission, so they always capture the latest grace
     * period and its amount.
     */
    private fun onActiveGracePeriod(gracePeriod: GracePeriod.Active) {
        binding.tvPreferentialPeriodValue.text = buildSpannedString {
            underline {
                append(
                    getString(
                        R.string.x_from_n_days,
                        gracePeriod.pastDays,
                        gracePeriod.allDays
                    )
                )
            }
        }

        binding.tvPreferentialPeriodValue.setSafeOnClickListener {
            showActiveGracePeriodDialog(gracePeriod)
        }

        // The repay button shows the amount due and sends that same amount to the grace repayment
        // screen.
        binding.btnRepayment.text =
            getString(R.string.repay_x_amount, gracePeriod.amountToRepayment.toSpan())

        binding.btnRepayment.setSafeOnClickListener {
            findNavController().navigate(
                LoansOverviewFragmentDirections.actionToGracePeriodRepaymentFragment(
                    GracePeriodRepaymentModel(
                        cardExternalId,
                        gracePeriod.amountToRepayment,
                        args.accountNumber
                    )
                )
            )
        }

        binding.btnRepayment.show()
    }

    /**
     * Dates use the pattern day.month.four-digit year in the locale of the current resource
     * configuration, so two-digit days and months keep their leading zero.
     */
    private fun showActiveGracePeriodDialog(gracePeriod: GracePeriod.Active) {

        @Suppress("DEPRECATION")
        val locale = LocaleManager.getLocaleCompat(resources.configuration)
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", locale)
        val message = getString(
            R.string.preferential_period_message_with_dates,
            dateFormat.format(gracePeriod.startDate),
            dateFormat.format(gracePeriod.endDate)
        )

        // context is null once the fragment is detached, and then no dialog is shown.
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                .setTitle(R.string.grace_period)
                .setDescription(message)
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    /**
     * The inactive state shows only the total number of days and a generic message. It hides the
     * repay button so a button left from an earlier active state does not stay visible.
     */
    private fun onInactiveGracePeriod(gracePeriod: GracePeriod.Inactive) {
        binding.tvPreferentialPeriodValue.text = buildSpannedString {
            underline {
                append(getString(R.string.grace_period_available_days, gracePeriod.allDays))
            }
        }

        binding.tvPreferentialPeriodValue.setSafeOnClickListener {
            context?.let {
                ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                    .setTitle(R.string.grace_period)
                    .setDescription(R.string.preferential_period_message)
                    .setPositiveButton(R.string.ok)
                    .show()
            }
        }

        binding.btnRepayment.hide()
    }

    /**
     * Banner clicks are handled inside the adapter delegates, so this only hands the new list to
     * the adapter.
     */
    private fun observePaymentBanners(paymentBanner: List<PaymentBanner>) {
        paymentBannerAdapter.submitList(paymentBanner)
    }

    /**
     * Each state shows exactly one of shimmer, error block or content. The grace block and the
     * banners appear or disappear together. The error block's retry reloads only this top section.
     */
    private fun observeTopViewState(state: Resource<GetGracePeriodAndMonthlyPaymentsUseCase.Result>) {
        when (state) {
            is Resource.Loading -> {
                binding.shimmerTop.shimmerTop.showAndStartShimmer()
                binding.errorTop.llErrorState.hide()
                binding.clGracePeriod.hide()
                binding.rvBanners.hide()
            }
            is Resource.Error -> {
                binding.shimmerTop.shimmerTop.hideAndStopShimmer()
                binding.errorTop.llErrorState.show()
                binding.clGracePeriod.hide()
                binding.rvBanners.hide()
            }
            is Resource.Success -> {
                binding.shimmerTop.shimmerTop.hideAndStopShimmer()
                binding.errorTop.llErrorState.hide()
                binding.clGracePeriod.show()
                binding.rvBanners.show()
            }
            else -> {
                // unknown state
            }
        }
    }

    /**
     * The bottom section has its own shimmer, error and retry, separate from the top section, so
     * each half can fail and reload on its own.
     */
    private fun observeActiveOperations(resource: Resource<List<Loan>>) {
        when (resource) {
            is Resource.Loading -> {
                binding.shimmerBottom.shimmerLayout.showAndStartShimmer()
                binding.tvEmptyState.hide()
                binding.errorBottom.llErrorState.hide()
                binding.rvActiveOperations.hide()
            }
            is Resource.Error -> {
                binding.shimmerBottom.shimmerLayout.hideAndStopShimmer()
                binding.errorBottom.llErrorState.show()
                binding.tvEmptyState.hide()
                binding.rvActiveOperations.hide()
            }
            is Resource.Success -> {
                binding.shimmerBottom.shimmerLayout.hideAndStopShimmer()
                binding.errorBottom.llErrorState.hide()
                // The list is shown first. The choice between list and empty text is made in the
                // submitList commit callback, after the diff is applied. For example, an empty
                // Success first shows the list and then swaps it for tvEmptyState.
                binding.rvActiveOperations.show()
                activeOperationAdapter.submitList(resource.data) {
                    if (resource.data.isEmpty()) {
                        binding.tvEmptyState.show()
                        binding.rvActiveOperations.hide()
                    } else {
                        binding.tvEmptyState.hide()
                        binding.rvActiveOperations.show()
                    }
                }
            }
            else -> {
                // unknown state
            }
        }
    }

    private fun observeOpenInstallmentBeforeEvent(resource: Resource<OpenInstallmentBeforeState>) {
        // The loader is visible only while Loading, and any other state hides it.
        loader.showOrHide(resource is Resource.Loading)
        // An error shows the exception and returns early, so no Success handling runs for it.
        if (resource is Resource.Error) {
            showError(resource.exception)
            return
        }
        if (resource is Resource.Success) {
            // The Success branch sends the user to one of two warnings or to the calculator,
            // depending on the state from the view model.
            when (resource.data) {
                OpenInstallmentBeforeState.DisabledHasOverduePayment -> {
                    showHasOverduePaymentDialog()
                }
                OpenInstallmentBeforeState.DisabledHasPendingInstallment -> {
                    context?.let {
                        ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                            .setTitle(R.string.warning)
                            .setDescription(R.string.user_already_has_pending_installment)
                            .setPositiveButton(R.string.ok)
                            .show()
                    }
                }
                OpenInstallmentBeforeState.Enabled -> openInstallmentBefore()
            }
        }
    }

    /**
     * The available balance, or zero when missing, becomes the calculator's available limit.
     */
    private fun openInstallmentBefore() {
        findNavController().navigate(
            LoansOverviewFragmentDirections.actionToInstallmentBeforeCalculatorFragment(
                InstallmentBeforeCalculatorModel(
                    cardExternalId = cardExternalId,
                    availableLimit = viewModel.availableBalanceOrZero()
                )
            )
        )
    }

    /**
     * Unlike the before-event, this state comes without a Resource wrapper, so it has no loading
     * or error handling and no loader.
     */
    private fun observeOpenInstallmentAfterEvent(openInstallmentAfterState: OpenInstallmentAfterState) {
        when (openInstallmentAfterState) {
            OpenInstallmentAfterState.DisabledHasOverduePayment -> {
                showHasOverduePaymentDialog()
            }
            OpenInstallmentAfterState.Enabled -> {
                findNavController().navigate(
                    LoansOverviewFragmentDirections.actionToInstallmentAfterTransactionsFragment(
                        model = InstallmentAfterTransactionsModel(
                            cardExternalId = cardExternalId,
                            availableLimit = viewModel.availableBalanceOrZero()
                        )
                    )
                )
            }
            else -> {
                // unknown state
            }
        }
    }

    /**
     * Shared by both installment flows when the view model reports an overdue payment.
     */
    private fun showHasOverduePaymentDialog() {
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                .setTitle(R.string.warning)
                .setDescription(R.string.to_formalize_installment_overdue_payment_must_be_paid)
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    /**
     * A single flag enables or disables both installment buttons together.
     */
    private fun observeInstallmentButtons(isButtonEnabled: Boolean) {
        binding.btnInstallmentAfter.isEnabled = isButtonEnabled
        binding.btnInstallmentBefore.isEnabled = isButtonEnabled
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        // Returning true marks the menu click as handled. Unknown items return false so other
        // handlers can still take them.
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.terms_info -> {
                    findNavController().navigate(
                        LoansOverviewFragmentDirections.actionToLoansTermsFragment()
                    )
                    true
                }
                else -> false
            }
        }
        // The refresh spinner is stopped right away. Loading progress is then shown by the
        // shimmers that the reloaded streams trigger.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.onSwipeRefresh()
            binding.swipeRefresh.isRefreshing = false
        }
        binding.errorTop.tvRetry.setSafeOnClickListener { viewModel.loadGracePeriodAndMonthlyPayment() }
        binding.errorBottom.tvRetry.setSafeOnClickListener { viewModel.loadActiveLoansAndInstallments() }
        // Both installment buttons only ask the view model. The matching event observers do the
        // dialog or navigation.
        binding.btnInstallmentBefore.setSafeOnClickListener { viewModel.tryOpenInstallmentBefore() }
        binding.btnInstallmentAfter.setSafeOnClickListener { viewModel.tryOpenInstallmentAfter() }
        binding.btnOpenHistory.setSafeOnClickListener { openHistory(showAnim = true) }
        // When any fragment sets a result under REQUEST_HISTORY on the parent fragment manager,
        // history opens without animation. The listener is tied to the view lifecycle and is
        // removed with the view.
        parentFragmentManager.setFragmentResultListener(REQUEST_HISTORY, viewLifecycleOwner) { _, _ ->
            openHistory(showAnim = false)
        }
    }

    /**
     * Passing null keeps the animations defined on the navigation action, while an empty
     * NavOptions replaces them with none. runCatching turns a failed navigate, for example when
     * the current destination has no such action, into a log entry instead of a crash.
     */
    private fun openHistory(showAnim: Boolean) {
        runCatching {
            findNavController().navigate(
                LoansOverviewFragmentDirections.actionToLoansHistoryFragment(
                    cardExternalId = args.cardExternalId
                ),
                if (showAnim) null else NavOptions.Builder().build()
            )
        }.onFailure {
            Timber.e(it, "Fail navigate to LoansHistoryFragment")
        }
    }

    companion object {
        /**
         * The key must match the one used by the fragment that sends the history request.
         */
        const val REQUEST_HISTORY = "_requestHistory"
    }

    /**
     * If there is nothing left on the navigation back stack to pop, the whole activity is finished
     * instead.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        if (!findNavController().popBackStack()) requireActivity().finish()
    }

}
