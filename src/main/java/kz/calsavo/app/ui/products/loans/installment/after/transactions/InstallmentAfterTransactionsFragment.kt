/*
 * Shows a paged list of card transactions for after-purchase installments and sends a tapped
 * transaction either to a pending notice or to the installment calculator. The view model is
 * created in a Koin lifecycle scope with the card external id taken from the navigation arguments.
 * It exposes a load state and a PagedList, and the fragment observes both to drive the refresh
 * spinner, an error dialog and the empty-state text. Swipe-to-refresh and the error dialog's Retry
 * button both call reload, while Cancel and the toolbar arrow go back.
 */
package kz.calsavo.app.ui.products.loans.installment.after.transactions

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.getThemeColor
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.databinding.FragmentInstallmentAfterTransactionsBinding
import kz.calsavo.app.ui.products.loans.installment.after.InstallmentAfterCalculatorModel
import kz.calsavo.app.ui.products.loans.model.InstallmentAfterTransactionItem
import org.koin.android.ext.android.getKoin
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class InstallmentAfterTransactionsFragment :
    BaseFragment(R.layout.fragment_installment_after_transactions) {
    private val binding: FragmentInstallmentAfterTransactionsBinding by viewBindingFragment()

    private val themeDelegate: ForteAppThemeDelegate by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ForteAppThemeDelegate>()
    }

    /**
     * The parameter lambda reads args when the view model is first accessed, so the navigation
     * arguments must already be present by then; the first access happens in observeViewModel.
     */
    private val viewModel: InstallmentAfterTransactionsViewModel by lifecycleScope.viewModel(
        this
    ) {
        parametersOf(args.model.cardExternalId)
    }

    /**
     * Built when the fragment is constructed, before any view exists; clicks reach
     * onTransactionClick through the bound reference.
     */
    private val adapter =
        CompositeAdapter<InstallmentAfterTransactionItem>(
            InstallmentAfterTransactionsItemAdapterDelegate(
                onItemClick = ::onTransactionClick
            )
        )

    private val args: InstallmentAfterTransactionsFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Cloning the inflater with a ContextThemeWrapper makes this fragment's layout inflate
        // with the current alty theme instead of the host activity's theme.
        val themedInflater =
            inflater.context.let {
                inflater.cloneInContext(
                    ContextThemeWrapper(
                        it,
                        themeDelegate.getCurrentAltyTheme()
                    )
                )
            }
        return super.onCreateView(themedInflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefresh.setColorSchemeColors(requireContext().getThemeColor(R.attr.colorAccent))
        initRv()
        observeViewModel()
        setListeners()
        handleAlertListeners()
    }

    private fun initRv() {
        binding.recyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(viewLifecycleOwner, ::observeViewState)
        viewModel.transactions.observe(viewLifecycleOwner, ::observeTransactions)
    }

    private fun observeViewState(state: StatefulResource<Unit>) {
        // The spinner also shows for Initial, so it already spins before the first result arrives;
        // Success or Error stops it.
        binding.swipeRefresh.isRefreshing =
            state is StatefulResource.Loading || state is StatefulResource.Initial
        if (state is StatefulResource.Error) {
            // When the fragment is detached, context is null and no dialog is shown. The dialog
            // cannot be cancelled, so the user must press Retry or Cancel, which are handled by
            // the listeners subscribed under the same request code.
            context?.let {
                ForteAlertDialog.Companion.Builder(
                    it,
                    parentFragmentManager,
                    REQUEST_CODE_ERROR_DIALOG
                )
                    .setTitle(R.string.failure)
                    .setDescription(it.getErrorMessage(state.exception))
                    .setPositiveButton(R.string.retry)
                    .setNegativeButton(R.string.cancel)
                    .setCancelable(false)
                    .show()
            }
        }
    }

    private fun observeTransactions(pagedList: PagedList<InstallmentAfterTransactionItem>) {
        // Visibility is toggled in the commit callback, after the list has been applied, so the
        // empty text and the list never show at the same time; for example, an empty first page
        // hides the RecyclerView.
        adapter.submitList(pagedList) {
            binding.tvEmptyState.showOrHide(pagedList.isEmpty())
            binding.recyclerView.showOrHide(!pagedList.isEmpty())
        }
    }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        binding.swipeRefresh.setOnRefreshListener { viewModel.reload() }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when nothing in the graph is above this screen, and in that
        // case the whole activity is closed.
        if (!findNavController().navigateUp()) requireActivity().finish()
    }

    private fun onTransactionClick(item: InstallmentAfterTransactionItem) {
        // Transactions still being processed cannot be turned into an installment, so they only
        // get an informational dialog.
        if (item.inProgress) {
            showTransactionInProgressAlertDialog() // транзакция в обработке
        } else {
            navigateToInstallmentAfterTransactionsFragment(item) // рассрочка доступна
        }
    }

    private fun navigateToInstallmentAfterTransactionsFragment(
        item: InstallmentAfterTransactionItem
    ) {
        // Card data from this screen's own arguments is combined with the tapped transaction's id,
        // amount, title and date to form the calculator's input.
        findNavController().navigate(
            InstallmentAfterTransactionsFragmentDirections
                .actionToInstallmentAfterFragment(
                    InstallmentAfterCalculatorModel(
                        cardExternalId = args.model.cardExternalId,
                        availableLimit = args.model.availableLimit,
                        transactionId = item.id,
                        amount = item.amount,
                        transactionTitle = item.title,
                        transactionDate = item.date
                    )
                )
        )
    }

    private fun showTransactionInProgressAlertDialog() {
        // No request code is passed here, so this dialog's OK button is not linked to the retry
        // and back listeners.
        ForteAlertDialog.Companion.Builder(
            requireContext(),
            parentFragmentManager
        )
            .setTitle(getString(R.string.transaction_pending))
            .setDescription(getString(R.string.installment_not_available))
            .setPositiveButton(getString(R.string.ok))
            .show()
    }

    private fun handleAlertListeners() {
        // The lifecycle owner is the fragment itself rather than its view, so the subscription
        // follows the fragment's lifecycle.
        ForteAlertDialog.subscribeListeners(
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            requestCode = REQUEST_CODE_ERROR_DIALOG,
            positiveButtonListener = { viewModel.reload() },
            negativeButtonListener = ::handleBackPress
        )
    }

    companion object {
        /**
         * Both the error dialog and the listener subscription use this key, and the two must match
         * for button presses to reach the listeners.
         */
        private const val REQUEST_CODE_ERROR_DIALOG = "REQUEST_CODE_ERROR_DIALOG"
    }
}
