/*
 * Shows a card's formalized installments with its remaining balance and limit, and leads from that
 * screen to installment details, early repayment and the two flows for opening an installment. The
 * navigation argument model is handed to the view model through Koin parameters, and it also
 * supplies the card id and balances to every outgoing destination. Button taps only call
 * view-model methods. The fragment observes four LiveData streams and turns their results into
 * loader visibility, list updates, dialogs or navigation. The retryable error dialog is tied back
 * through a request-code string, so its buttons either reload the list or leave the screen.
 */
package kz.calsavo.app.ui.products.loans.installment.overview

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentInstallmentsOverviewBinding
import kz.calsavo.app.domain.products.loans.installment.GetFormalizedInstallmentsUseCase
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.ui.products.loans.installment.after.transactions.InstallmentAfterTransactionsModel
import kz.calsavo.app.ui.products.loans.installment.before.InstallmentBeforeCalculatorModel
import kz.calsavo.app.ui.products.loans.main.OpenInstallmentAfterState
import kz.calsavo.app.ui.products.loans.main.OpenInstallmentBeforeState
import kz.calsavo.app.ui.products.loans.repayment.installment.InstallmentRepaymentModel
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class InstallmentsOverviewFragment :
    BaseFragment(R.layout.fragment_installments_overview) {
    /**
     * The lambda reads args only when the view model is first resolved, so declaring args after it
     * is fine; the same card model that fills the balance labels is passed to the view model.
     */
    private val viewModel: InstallmentsOverviewViewModel by lifecycleScope.viewModel(this) {
        parametersOf(args.model)
    }
    private val args: InstallmentsOverviewFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentInstallmentsOverviewBinding::bind)
    /**
     * Created once per fragment instance, so it outlives each view hierarchy; onDestroyView
     * detaches it for that reason.
     */
    private val adapter = CompositeAdapter(
        InstallmentInOverviewItemAdapterDelegate(::onItemClick)
    )
    private val themeDelegate: ForteAppThemeDelegate by inject()
    /**
     * Lazy so that requireContext runs only on first use, after the fragment is attached; one
     * dialog is shared by the list and installment-before streams.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    private fun onItemClick(
        installmentId: String,
        isInstallmentPaymentActive: Boolean
    ) {
        // Both values from the tapped row are passed unchanged to the details destination.
        findNavController().navigate(
            InstallmentsOverviewFragmentDirections.actionToInstallmentDetailsFragment(installmentId, isInstallmentPaymentActive)
        )
    }

    // Inflates the layout with the current alternative theme applied
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the layout resource given in the constructor, so swapping in a
        // cloned inflater is enough to theme every view it creates.
        val contextThemeWrapper = ContextThemeWrapper(
            inflater.context,
            themeDelegate.currentAltyTheme
        )
        val themedLayoutInflater = inflater.cloneInContext(contextThemeWrapper)
        return super.onCreateView(themedLayoutInflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The remaining balance comes from availableBalance, and the "from x" line uses
            // availableOverLimit.
            tvRemainingBalance.text = args.model.availableBalance.toSpan()
            tvBalance.text = getString(R.string.from_x, args.model.availableOverLimit.toSpan())
        }
        // Observers bind to viewLifecycleOwner, so they are dropped with the view and registered
        // again on the next onViewCreated.
        initRv()
        observeViewModel()
        setListeners()
        handleAlertListeners()
    }

    override fun onDestroyView() {
        // The RecyclerView registers itself as an observer of its adapter, so clearing it stops
        // the fragment-scoped adapter from holding the destroyed view.
        binding.rvInstallments.adapter = null
        super.onDestroyView()
    }

    private fun initRv() {
        binding.rvInstallments.adapter = adapter
        // Each new view has a fresh RecyclerView, so adding the decoration here does not stack
        // duplicates.
        binding.rvInstallments.addItemDecoration(
            DividerItemDecorator(
                context = requireContext(),
                drawableRes = R.drawable.divider_0_5,
                marginStartDp = 16f,
            )
        )
    }

    private fun observeViewModel() {
        with(viewModel) {
            installments.observe(viewLifecycleOwner, ::observeList)
            openRepaymentEvent.observe(viewLifecycleOwner, ::observeOpenEarlyRepayment)
            openInstallmentBeforeEvent.observe(viewLifecycleOwner, ::observeOpenInstallmentBeforeEvent)
            openInstallmentAfterEvent.observe(viewLifecycleOwner, ::observeOpenInstallmentAfterEvent)
        }
    }

    private fun observeList(resource: Resource<List<GetFormalizedInstallmentsUseCase.FormalizedInstallment>>) {
        // The loader is visible only for Loading; Error and Success both hide it before their
        // branch runs, and the else branch covers Loading.
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showErrorDialog(resource.exception)
            is Resource.Success -> adapter.submitList(resource.data)
            else -> Unit
        }
    }

    private fun showErrorDialog(throwable: Throwable) {
        context?.let {
            // The request code routes button clicks to the listeners set in handleAlertListeners;
            // being non-cancelable forces a choice between retry and cancel. Nothing is shown if
            // the fragment has no context.
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_ERROR_DIALOG)
                .setTitle(R.string.failure)
                .setDescription(it.getErrorMessage(throwable))
                .setPositiveButton(R.string.retry)
                .setNegativeButton(R.string.cancel)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * The pair carries the total amount first and the account number second; the card id is taken
     * from the navigation args.
     */
    private fun observeOpenEarlyRepayment(totalAmountWithAccountNumber: Pair<Balance, String>) {
        val (totalAmount, accountNumber) = totalAmountWithAccountNumber
        findNavController().navigate(
            InstallmentsOverviewFragmentDirections.actionToInstallmentRepaymentFragment(
                InstallmentRepaymentModel(
                    cardExternalId = args.model.cardExternalId,
                    amountForRepayment = totalAmount,
                    accountNumber = accountNumber
                )
            )
        )
    }

    /**
     * Only Enabled navigates; the two disabled states explain with a dialog instead.
     */
    private fun observeOpenInstallmentBeforeEvent(resource: Resource<OpenInstallmentBeforeState>) {
        loader.showOrHide(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                when (resource.data) {
                    OpenInstallmentBeforeState.DisabledHasOverduePayment -> {
                        showHasOverduePaymentDialog()
                    }
                    OpenInstallmentBeforeState.DisabledHasPendingInstallment -> {
                        context?.let {
                            ForteAlertDialog.Companion.Builder(
                                context = it,
                                fragmentManager = parentFragmentManager
                            ).setTitle(R.string.warning)
                                .setDescription(R.string.user_already_has_pending_installment)
                                .setPositiveButton(R.string.ok)
                                .show()
                        }
                    }
                    OpenInstallmentBeforeState.Enabled -> {
                        openInstallmentBefore()
                    }
                }
            }
            else -> Unit
        }
    }

    private fun openInstallmentBefore() {
        findNavController().navigate(
            InstallmentsOverviewFragmentDirections.actionToInstallmentBeforeCalculatorFragment(
                InstallmentBeforeCalculatorModel(
                    cardExternalId = args.model.cardExternalId,
                    availableLimit = args.model.availableBalance
                )
            )
        )
    }

    /**
     * This stream carries a plain state with no loading or error, so the loader is left untouched.
     */
    private fun observeOpenInstallmentAfterEvent(openInstallmentAfterState: OpenInstallmentAfterState) {
        when (openInstallmentAfterState) {
            OpenInstallmentAfterState.DisabledHasOverduePayment -> {
                showHasOverduePaymentDialog()
            }
            OpenInstallmentAfterState.Enabled -> {
                openInstallmentAfter()
            }
        }
    }

    /**
     * Shared by both opening flows when an overdue payment blocks them.
     */
    private fun showHasOverduePaymentDialog() {
        context?.let {
            ForteAlertDialog.Companion.Builder(
                context = it,
                fragmentManager = parentFragmentManager
            ).setTitle(R.string.warning)
                .setDescription(R.string.to_formalize_installment_overdue_payment_must_be_paid)
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    /**
     * The card's availableBalance is passed as the limit, as in the installment-before calculator.
     */
    private fun openInstallmentAfter() {
        findNavController().navigate(
            InstallmentsOverviewFragmentDirections.actionToInstallmentAfterTransactionsFragment(
                InstallmentAfterTransactionsModel(
                    cardExternalId = args.model.cardExternalId,
                    availableLimit = args.model.availableBalance
                )
            )
        )
    }

    private fun setListeners() {
        // The toolbar arrow, the error dialog's cancel button and system back all go through
        // handleBackPress.
        binding.toolbar.setNavigationOnClickListener {
            handleBackPress()
        }

        // Clicks only ask the view model; navigation follows when the matching event is observed.
        binding.btnInstallmentBefore.setSafeOnClickListener {
            viewModel.tryOpenInstallmentBefore()
        }

        binding.btnInstallmentAfter.setSafeOnClickListener {
            viewModel.tryOpenInstallmentAfter()
        }

        binding.btnEarlyRepayment.setSafeOnClickListener {
            viewModel.openRepayment()
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is nothing to pop, for example when this screen is
        // the graph's start, and then the activity is closed.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    private fun handleAlertListeners() {
        // Subscribed on parentFragmentManager with the same request code the builder uses, so
        // retry calls loadInstallments and cancel backs out.
        ForteAlertDialog.subscribeListeners(
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            requestCode = REQUEST_CODE_ERROR_DIALOG,
            positiveButtonListener = viewModel::loadInstallments,
            negativeButtonListener = ::handleBackPress
        )
    }

    companion object {
        /**
         * The one key shared by the error dialog builder and its listener subscription.
         */
        private const val REQUEST_CODE_ERROR_DIALOG = "REQUEST_CODE_ERROR_DIALOG"
    }
}
