/*
 * Shows the user's transfer history as a paged list, with swipe refresh, a shimmer placeholder, an
 * error view with retry, and a date-range picker that opens search results. Pages from the view
 * model's transfers LiveData go into a PagedCompositeAdapter. Its submit callback then hides the
 * shimmer and error views and shows or hides the list. A separate viewState stream drives the
 * refresh spinner, shimmer and error layout. The shared parent view model can force a refresh, and
 * rangeStart and rangeEnd carry the last chosen period between picker openings.
 */
package kz.calsavo.app.ui.main.transfers.history

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.util.Pair
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.adapter.PagedCompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.hideAndStopShimmer
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showAndStartShimmer
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.extension.startIfVisible
import kz.calsavo.app.core.extension.stopIfVisible
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.matomo.TransfersAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.DateUtils.applyAmMidnightTime
import kz.calsavo.app.core.utils.DateUtils.applyPmMidnightTime
import kz.calsavo.app.core.utils.DateUtils.asCalendar
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.databinding.FragmentTransfersHistoryBinding
import kz.calsavo.app.domain.transfers.history.TransfersHistoryItem
import kz.calsavo.app.ui.main.transfers.TransfersViewModel
import kz.calsavo.app.ui.main.transfers.history.adapter.TransferHistoryDateAdapterDelegate
import kz.calsavo.app.ui.main.transfers.history.adapter.TransferHistoryItemAdapterDelegate
import kz.calsavo.app.ui.main.transfers.history.transfer.TransfersActivity
import kz.calsavo.app.ui.main.transfers.history.transfer.search.result.TransfersSearchResultFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.viewModel

class TransfersHistoryFragment : BaseFragment(R.layout.fragment_transfers_history) {

    private val transfersAnalytics: TransfersAnalytics by inject()

    /**
     * Comes from the fragment's Koin lifecycle scope, while parentViewModel is shared through
     * sharedViewModel so other screens can signal this one.
     */
    private val viewModel: TransfersHistoryViewModel by lifecycleScope.viewModel(this)
    private val parentViewModel: TransfersViewModel by sharedViewModel()

    private val binding by viewBindingFragment(FragmentTransfersHistoryBinding::bind)

    /**
     * Set in initViews before any picker can open; the picker reads both fields for its initial
     * selection, so reading them earlier would throw.
     */
    private lateinit var rangeStart: Date
    private lateinit var rangeEnd: Date

    /**
     * Held by the fragment rather than the view, so each onViewCreated reattaches the same
     * adapter; date header rows and transfer rows use separate delegates, and only transfer rows
     * report clicks.
     */
    private val adapter = PagedCompositeAdapter<Any>(
        TransferHistoryDateAdapterDelegate(),
        TransferHistoryItemAdapterDelegate(this::onTransferClicked)
    )

    override fun onResume() {
        super.onResume()

        // The shimmer animates only while its layout is visible, and onPause stops it again before
        // the superclass call.
        binding.contentShimmer.shimmerLayout.startIfVisible()
    }

    override fun onPause() {
        binding.contentShimmer.shimmerLayout.stopIfVisible()

        super.onPause()
    }

    override fun handleBackPress() {
        super.handleBackPress()

        // popBackStack returns false when this is the last destination, in which case the whole
        // activity is closed.
        if (!findNavController().popBackStack()) {
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        observeViewModel()
        setListeners()
        handleAlertListeners()
    }

    private fun initViews() {
        // todayInUtcMilliseconds is today's UTC midnight, so the default selection runs from six
        // days earlier up to today.
        rangeStart = Date(MaterialDatePicker.todayInUtcMilliseconds() - WEEK_IN_MS)
        rangeEnd = Date(MaterialDatePicker.todayInUtcMilliseconds())

        val typedValue = TypedValue()
        // With resolveRefs true, typedValue.data holds the final accent color rather than a
        // reference to it.
        requireContext().theme.resolveAttribute(
            R.attr.colorAccent,
            typedValue,
            true
        )

        binding.swipeRefresh.setColorSchemeColors(typedValue.data)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter

        binding.toolbarLayout.setNavigationOnClickListener { handleBackPress() }

        binding.choosePeriod.root.setSafeOnClickListener { onSearchClicked() }
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(viewLifecycleOwner, this::handleViewState)
        viewModel.transfers.observe(viewLifecycleOwner, this::onTransfersResult)

        // The emitted value is ignored; any emission simply reloads the history.
        parentViewModel.shouldUpdateHistory.observe(viewLifecycleOwner) { viewModel.onRefresh() }
    }

    private fun handleViewState(viewState: StatefulResource<Unit>) {
        // Loading shows the spinner and hides the shimmer, Initial shows the shimmer, and Error
        // also shows the error layout; nothing here hides that layout again, which happens only in
        // showResult.
        binding.swipeRefresh.isRefreshing = viewState is StatefulResource.Loading
        showShimmer(viewState is StatefulResource.Initial)

        if (viewState is StatefulResource.Error) showError()
    }

    private fun showShimmer(isShown: Boolean) {
        if (isShown) {
            binding.contentShimmer.shimmerLayout.showAndStartShimmer()
        } else {
            binding.contentShimmer.shimmerLayout.hideAndStopShimmer()
        }
    }

    private fun showError() {
        binding.contentShimmer.shimmerLayout.hideAndStopShimmer()

        binding.recyclerView.hide()
        binding.errorLayout.layoutLoadingError.show()
    }

    private fun onTransfersResult(transfersResult: PagedList<Any>) {
        // The callback runs after the list is applied, possibly after the view is gone, which is
        // why showResult checks view first.
        adapter.submitList(transfersResult) { showResult() }
    }

    private fun showResult() {
        if (view == null) return

        binding.contentShimmer.shimmerLayout.hideAndStopShimmer()
        binding.errorLayout.layoutLoadingError.hide()

        // A null or empty list hides the recycler; no separate empty-state view is toggled here.
        val isEmpty = (viewModel.transfers.value?.isEmpty() ?: true)
        binding.recyclerView.showOrHide(!isEmpty)
    }

    private fun setListeners() {
        binding.swipeRefresh.setOnRefreshListener { viewModel.onRefresh() }
        binding.errorLayout.textTryAgain.setSafeOnClickListener { viewModel.onTryAgain() }
    }

    private fun onSearchClicked() {
        transfersAnalytics.clickSetPeriod()
        showDateRangePicker()
    }

    private fun showDateRangePicker() {
        // Constraints limit selectable days to between seven years ago and now.
        val minDateCalendar =
            Calendar.getInstance().apply { add(Calendar.YEAR, -7) }

        val minDateMillis = minDateCalendar.time.time
        val maxDateMillis = Calendar.getInstance().time.time

        val datePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText(R.string.period_shouldnt_exceed_30_days)
            .setSelection(Pair(rangeStart.time, rangeEnd.time))
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setStart(minDateMillis)
                    .setEnd(maxDateMillis).build()
            )
            .setTheme(R.style.DateRangePicker).build()

        datePicker.addOnPositiveButtonClickListener { range ->
            rangeStart = asCalendar(Date(range.first)).applyAmMidnightTime().time
            rangeEnd = asCalendar(Date(range.second)).applyPmMidnightTime().time

            // Ranges longer than 30 days are rejected with an alert. The fields are already
            // overwritten at this point, so reopening the picker from the alert preselects the
            // rejected range.
            if (!DateUtils.isWithinDayRange(rangeStart, rangeEnd, 30)) {
                context?.run {
                    ForteAlertDialog.Companion.Builder(
                        context = this,
                        fragmentManager = parentFragmentManager,
                        requestCode = REQUEST_CODE_DATE_PICKER_LIMIT_DIALOG
                    )
                        .setTitle(R.string.period_shouldnt_exceed_30_days)
                        .setPositiveButton(R.string.ok)
                        .show()
                }

                return@addOnPositiveButtonClickListener
            }

            // Analytics records only accepted periods, just before navigating to the results page
            // with both dates.
            transfersAnalytics.applyPeriod()

            findNavController().navigate(
                R.id.open_transfers_search_results_page,
                TransfersSearchResultFragment.bundle(rangeStart, rangeEnd)
            )
        }

        datePicker.addOnNegativeButtonClickListener { datePicker.dismiss() }
        datePicker.show(parentFragmentManager, datePicker.tag)
    }

    private fun handleAlertListeners() {
        // The request code must match the one used when the alert is built, so that its OK button
        // reopens the picker. The subscription is tied to this fragment's lifecycle on the parent
        // fragment manager.
        ForteAlertDialog.subscribeListeners(
            fragmentManager = parentFragmentManager,
            lifecycleOwner = this,
            requestCode = REQUEST_CODE_DATE_PICKER_LIMIT_DIALOG,
            positiveButtonListener = { showDateRangePicker() }
        )
    }

    private fun onTransferClicked(item: TransfersHistoryItem) {
        // Details open in a separate activity keyed by the item's transfer id and type.
        startActivity(
            TransfersActivity.intentForTransfer(
                context = requireContext(),
                transferId = item.transferId,
                transferType = item.transferType
            )
        )
    }

    companion object {
        /**
         * Shared key linking the limit alert built in showDateRangePicker to the listener
         * registered in handleAlertListeners.
         */
        private const val REQUEST_CODE_DATE_PICKER_LIMIT_DIALOG: String =
            "REQUEST_CODE_DATE_PICKER_LIMIT_DIALOG"

        // Six days back, so the default range spans seven days including today
        private const val WEEK_IN_MS = 518400000L
    }
}
