/*
 * Shows one card's loan and installment history for a selected month, with pull-to-refresh, a
 * month filter and an error dialog. Koin scopes the view model to this fragment's lifecycle and
 * gives it the card id from the navigation arguments. The view model's LiveData drives the screen:
 * item states fill the list and the refresh spinner, month changes update the header, and filter
 * events open a month picker. The picker's choice comes back through onNewDateSelected. Retry on
 * the error dialog reloads the history, and cancel leaves the screen.
 */
package kz.calsavo.app.ui.products.loans.history

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.CompositeAdapter
import kz.calsavo.app.core.adapter.decorator.DividerItemDecorator
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.getErrorMessage
import kz.calsavo.app.core.extension.getThemeColor
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.LocaleManager
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.databinding.FragmentLoansHistoryBinding
import kz.calsavo.app.ui.products.loans.model.LoansOrInstallmentsModel

class LoansHistoryFragment : BaseFragment(R.layout.fragment_loans_history),
    MonthPickerBottomSheetFragment.OnFilterSelectionCallback {

    companion object {
        private const val REQUEST_CODE_ERROR_ALERT = "REQUEST_CODE_ERROR_ALERT"
        private const val START_MARGIN_DP = 16f
    }

    private val binding by viewBindingFragment(FragmentLoansHistoryBinding::bind)

    /**
     * The args are read lazily the first time the view model is created, so the fragment's
     * arguments must be set before then.
     */
    private val viewModel by lifecycleScope.viewModel<LoansHistoryViewModel>(this) {
        parametersOf(args.cardExternalId)
    }

    private val themeDelegate by inject<ForteAppThemeDelegate>()

    private val args by navArgs<LoansHistoryFragmentArgs>()

    /**
     * The adapter is held by the fragment and so outlives each view; onDestroyView detaches it
     * from the RecyclerView.
     */
    private val adapter by lazy { CompositeAdapter(LoansItemAdapterDelegate()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated through a clone of the inflater that carries the alternate theme,
        // so its theme attributes resolve against that theme.
        val wrappedInflater =
            inflater.cloneInContext(ContextThemeWrapper(inflater.context, themeDelegate.currentAltyTheme))
        return super.onCreateView(wrappedInflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefresh.setColorSchemeColors(requireContext().getThemeColor(R.attr.colorAccent))
        initRv()
        setListeners()
        observeViewModel()
        handleAlertListeners()
    }

    override fun onDestroyView() {
        // This detaches the fragment-lifetime adapter so it does not keep a reference to the
        // destroyed RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initRv() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecorator(
                requireContext(),
                R.drawable.divider_transfers_create_item,
                START_MARGIN_DP
            )
        )
    }

    private fun observeViewModel() = with(viewModel) {
        itemList.observe(viewLifecycleOwner, ::observeItems)
        openDateFilterEvent.observe(viewLifecycleOwner, ::openFilterDialog)
        // "LLLL" is the stand-alone full month name, capitalised for the app locale, so a March
        // date shows as "March".
        selectedMonth.observe(viewLifecycleOwner) { date ->
            binding.tvMonth.text = LocaleManager
                .getLocaleCompat(requireContext().resources.configuration)
                .let { locale -> DateUtils.format(date, "LLLL").capitalize(locale) }
        }
    }

    private fun observeItems(resource: Resource<List<LoansOrInstallmentsModel>>) {
        // The spinner runs only while Loading; success or error stops it.
        binding.swipeRefresh.isRefreshing = resource is Resource.Loading
        when (resource) {
            is Resource.Success -> adapter.submitList(resource.data) {
                binding.tvEmptyState.showOrHide(resource.data.isEmpty())
                binding.recyclerView.showOrHide(resource.data.isNotEmpty())
            }
            is Resource.Error -> showErrorAlert(resource.exception)
        }
    }

    private fun openFilterDialog(date: Date) =
        MonthPickerBottomSheetFragment.newInstance(date).let {
            // The picker is added to this fragment's child manager, so it is tied to this
            // fragment.
            it.show(childFragmentManager, it.tag)
        }

    private fun setListeners() {
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadHistory() }
        binding.clFilter.setSafeOnClickListener { viewModel.openDateFilter() }
    }

    private fun showErrorAlert(throwable: Throwable) {
        // If the fragment is already detached there is no context, and no dialog is shown.
        context?.let {
            // The request code must match the one in handleAlertListeners for the button results
            // to reach this fragment. Because the dialog cannot be cancelled, the user must choose
            // retry or cancel.
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_ERROR_ALERT)
                .setTitle(R.string.failure)
                .setDescription(it.getErrorMessage(throwable))
                .setPositiveButton(R.string.retry)
                .setNegativeButton(R.string.cancel)
                .setCancelable(false)
                .show()
        }
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // navigateUp returns false when there is nothing to go back to, and then the hosting
        // activity is closed.
        if (!findNavController().navigateUp()) requireActivity().finish()
    }

    override fun onNewDateSelected(date: Date) {
        viewModel.passNewSelectedMonth(date)
    }

    private fun handleAlertListeners() {
        // These listeners are bound to this fragment's lifecycle. They pair with the dialog from
        // showErrorAlert through the shared request code and fragment manager.
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            lifecycleOwner = this,
            requestCode = REQUEST_CODE_ERROR_ALERT,
            positiveButtonListener = { viewModel.loadHistory() },
            negativeButtonListener = { handleBackPress() }
        )
    }
}
