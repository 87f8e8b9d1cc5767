/*
 * Shows payment history filtered by a date period and a provider, and feeds pages from
 * PaymentsSearchViewModel into a composite adapter. The period is read from the activity-shared
 * PaymentHistoryDatePeriodViewModel when the view is created, and can be changed from the bottom
 * sheet or the range picker; each change starts a new search. The search LiveData fills the list,
 * and the event LiveData shows or hides the loader. The provider name is read once from the shared
 * ServiceShareViewModel. Tapping a result opens the results screen with that item and the current
 * period.
 */
package kz.calsavo.app.ui.main.payments.history.payment.search

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import java.util.Date
import kz.calsavo.app.core.adapter.PagedCompositeAdapter
import kz.calsavo.app.core.delegate.viewbinding.viewBinding
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.RangeDatePickerHelper
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.R
import kz.calsavo.app.databinding.FragmentPaymentsSearchBinding
import kz.calsavo.app.ui.main.home.StatusBarColorDelegate
import kz.calsavo.app.ui.main.payments.history.filter.PaymentHistoryDatePeriodBottomSheetFragment
import kz.calsavo.app.ui.main.payments.history.filter.PaymentHistoryDatePeriodViewModel
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentHistoryFilteredItem
import kz.calsavo.app.ui.main.payments.history.payment.search.result.PaymentsFilteredHistoryAdapter
import kz.calsavo.app.ui.main.payments.history.payment.search.result.PaymentsHistoryInfoAdapter
import kz.calsavo.app.ui.main.payments.history.payment.search.result.PaymentsSearchResultsFragment
import kz.calsavo.app.ui.main.payments.history.payment.search.service.ServiceShareViewModel
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.scope.viewModel
import org.koin.core.parameter.parametersOf

class PaymentsSearchFragment : BaseFragment(R.layout.fragment_payments_search),
    RangeDatePickerHelper.OnRageChangeListener,
    PaymentHistoryDatePeriodBottomSheetFragment.DatePeriodListeners {

    private val binding by viewBinding(FragmentPaymentsSearchBinding::bind)

    private val loader: ForteLoaderDialog by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Activity-scoped, so getSelectedPeriod returns a period chosen anywhere in the same activity,
     * including in the bottom sheet.
     */
    private val datePeriodViewModel by sharedViewModel<PaymentHistoryDatePeriodViewModel>() {
        parametersOf(context)
    }

    private val statusBarColorDelegate: StatusBarColorDelegate by lazy {
        StatusBarColorDelegate(requireActivity())
    }


    private val searchViewModel: PaymentsSearchViewModel by lifecycleScope.viewModel(this)
    private val serviceShareViewModel: ServiceShareViewModel by sharedViewModel()

    override fun onResume() {
        super.onResume()
        statusBarColorDelegate.updateColorRes(R.color.color_toolbar_red)
    }

    /**
     * initViews attaches the adapter before the observers can submit a list, and the first search
     * starts only after observers are registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
        initListeners()
        initRangeDates()
    }

    private fun initViews() {
        binding.recyclerPayments.adapter = adapter
        binding.imgFilter.setSafeOnClickListener {
            PaymentHistoryDatePeriodBottomSheetFragment.instance().apply {
                datePeriodListeners = this@PaymentsSearchFragment
            }.also {
                it.show(childFragmentManager, it.tag)
            }
        }
    }

    private fun observeViewModel() {
        // The observer removes itself after the first value, so the provider text is set once per
        // view and later emissions do not overwrite it.
        serviceShareViewModel.service.observe(viewLifecycleOwner, Observer {
            binding.provider.setText(it.name)
            serviceShareViewModel.service.removeObservers(viewLifecycleOwner)
        })

        searchViewModel.paymentsSearchLiveData.observe(viewLifecycleOwner, Observer {
            handlePaymentsSearch(it)
        })

        searchViewModel.paymentsSearchEvent.observe(viewLifecycleOwner, Observer {
            handleViewState(it)
        })
    }

    private fun initListeners() {
        binding.toolbarLayout.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_close -> {
                    handleBackPress()
                }
            }
            // Returning true consumes every menu click, including ids other than action_close.
            true
        }
        binding.set.setSafeOnClickListener {
            search()
        }
        binding.provider.setSafeOnClickListener {
            openProviderPage()
        }

        binding.providerInput.setSafeOnClickListener {
            openProviderPage()
        }
    }

    private fun initRangeDates() {
        // If no period is stored yet, no search runs and the date text keeps its layout value.
        datePeriodViewModel.getSelectedPeriod()?.let {
            searchViewModel.search(it.fromDate.time, it.toDate.time)
            binding.dateText.text = getFormattedDateText(it.fromDate.time, it.toDate.time)
        }
    }

    /**
     * This does not refresh the date text, and it does nothing when no period is stored.
     */
    private fun search() {
        datePeriodViewModel.getSelectedPeriod()?.let {
            searchViewModel.search(it.fromDate.time, it.toDate.time)
        }
    }

    private fun openProviderPage() {
        findNavController().navigate(R.id.open_search_providers)
    }

    private val adapter: PagedCompositeAdapter<Parcelable> = PagedCompositeAdapter(
        PaymentsFilteredHistoryAdapter {
            openPaymentSearchResult(it)
        },
        PaymentsHistoryInfoAdapter()
    )

    private fun handleViewState(viewState: StatefulResource<Unit>) {
        // The loader is visible only in the Loading state; every other state hides it.
        loader.showOrHide(viewState is StatefulResource.Loading)
    }

    private fun handlePaymentsSearch(payments: PagedList<Parcelable>) {
        adapter.submitList(payments)
    }

    /**
     * The search re-reads the stored period rather than using fromDate and toDate, so only the
     * label is taken from these arguments.
     */
    override fun onDateRangeChanged(fromDate: Date, toDate: Date) {
        binding.dateText.text = getFormattedDateText(fromDate, toDate)
        search()
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // After the base handling, the host activity is finished, so closing leaves the whole
        // flow.
        activity?.finish()
    }

    override fun onDestroyView() {
        // Hides the dialog before the view is torn down so that it does not outlive the view.
        loader.hide()
        super.onDestroyView()
    }

    /**
     * For example, "05 Jan." and "12 Feb. 24" join as "05 Jan. - 12 Feb. 24", and then every dot
     * is stripped, giving "05 Jan - 12 Feb 24".
     */
    private fun getFormattedDateText(fromDate: Date, toDate: Date): String {
        return DateUtils.format(fromDate, "dd MMM")
            .plus(" - ")
            .plus(DateUtils.format(toDate, "dd MMM yy"))
            .replace(".", "")
    }

    private fun openPaymentSearchResult(item: PaymentHistoryFilteredItem) {
        // When no period is stored, tapping an item does nothing.
        datePeriodViewModel.getSelectedPeriod()?.let {
            findNavController().navigate(
                R.id.open_search_results_action,
                PaymentsSearchResultsFragment.bundle(
                    item,
                    it.fromDate.time,
                    it.toDate.time
                )
            )
        }
    }

    /**
     * This uses the Date overload of search directly and also updates the period label, which no
     * other path sets.
     */
    override fun onPeriodSelected(fromDate: Date, toDate: Date, period: String) {
        searchViewModel.search(fromDate, toDate)
        binding.dateText.text = getFormattedDateText(fromDate, toDate)
        binding.periodText.text = period
    }
}
