/*
 * Collects a date range, an instrument, a bid type and a bid status, then asks the shared
 * MyBidsFilterViewModel for an order-history PDF and opens it. The instrument, type and status
 * picks are made on child pages and come back through the view model's selection LiveData, which
 * initViewModel turns into labels and filter fields. Dates come from RangeDatePickerHelper through
 * onDateRangeChanged, which enables the apply button. Each load registers a one-shot observer
 * first and only then triggers the request, so the loader is shown before the call and hidden on
 * the first non-null result.
 */
package kz.calsavo.app.ui.exchange.bids.my.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import java.util.Date
import kz.calsavo.app.R
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.disable
import kz.calsavo.app.core.extension.enable
import kz.calsavo.app.core.extension.openPDF
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.matomo.ForexAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.platform.RangeDatePickerHelper
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.utils.FileUtils
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentMyBidsFilterBinding
import kz.calsavo.app.entity.exchange.BidState
import kz.calsavo.app.entity.exchange.BidType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MyBidsFilterFragment : BaseFragment(
    R.layout.fragment_my_bids_filter
), RangeDatePickerHelper.OnRageChangeListener{

    /**
     * Lazy because requireContext only works once the fragment is attached; the fragment itself
     * receives the chosen range.
     */
    private val datePickerHelper by lazy {
        RangeDatePickerHelper(requireContext(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_my_bids_filter, container, false)

    private val binding by viewBindingFragment<FragmentMyBidsFilterBinding>(FragmentMyBidsFilterBinding::bind)

    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    /**
     * Empty means no date picked yet; otherwise holds the request format from onDateRangeChanged.
     */
    private var dateFrom = ""
    private var dateTo = ""
    /**
     * Null for instrumentId, bidState and bidType means "all", so the request is sent without that
     * filter.
     */
    private var instrumentId: Int? = null
    private var bidState: BidState? = null
    private var bidType: BidType? = null

    private val fromCalendarListener = View.OnClickListener {
        datePickerHelper.showFromDatePickerMaxDateToday()
    }
    private val toCalendarListener = View.OnClickListener {
        datePickerHelper.showToDatePicker()
    }

    private val forexAnalytics: ForexAnalytics by inject()

    private val viewModel: MyBidsFilterViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        // Fields outlive the view, so when it is recreated after a dates pick the button is
        // re-enabled; without any dates it starts disabled.
        if (dateFrom.isNotEmpty() && dateTo.isNotEmpty()) {
            // Fills the labels from the helper's initial dates rather than from dateFrom and
            // dateTo.
            initRangeDates()
        } else {
            binding.applyButton.disable()
        }
        initViewModel()
    }

    private fun initListeners() {
        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }
        binding.applyButton.setSafeOnClickListener {
            onApplyButtonClick()
        }
        binding.fromDateLayout.setOnClickListener(fromCalendarListener)
        binding.toDateLayout.setOnClickListener(toCalendarListener)
        binding.currencies.setSafeOnClickListener { onCurrencyInputClick() }
        binding.currenciesInput.setSafeOnClickListener { onCurrencyInputClick() }
        // 1 opens the type page, 2 the status page
        binding.typeInput.setSafeOnClickListener { openChildPage(1) }
        binding.type.setSafeOnClickListener { openChildPage(1) }
        binding.status.setSafeOnClickListener { openChildPage(2) }
        binding.statusInput.setSafeOnClickListener { openChildPage(2) }
    }

    /**
     * Analytics is only sent when a single status is chosen, since "all" leaves bidState null.
     */
    private fun onApplyButtonClick() {
        loader.show()
        bidState?.name?.let {
            forexAnalytics.applyMyBidsFilter(it)
        }
        // The observer is attached before the load starts so the result emitted by
        // loadMyOrdersHistory is caught.
        viewModel.myOrdersHistoryLiveData().observe(viewLifecycleOwner) {
            //Only needs single emit
            it?.run {
                // Detaching on the first non-null value keeps later emissions from reopening the
                // PDF or showing errors again.
                viewModel.myOrdersHistoryLiveData().removeObservers(viewLifecycleOwner)
                loader.hide()
            }
            when (it) {
                is MyBidsFilterViewModel.MyOrdersHistoryResult.Success -> {
                    // The file label is built from the shown dates, as "<from> to <to>"; a null
                    // return opens nothing.
                    FileUtils.extractExchangeOrder(
                        context,
                        it.myOrdersHistory.pdf,
                        "${binding.fromDateText.text} to ${binding.toDateText.text}"
                    )
                        ?.let {
                            requireContext().openPDF(
                                it,
                                "Orders"
                            )
                        }
                }
                is MyBidsFilterViewModel.MyOrdersHistoryResult.Failure -> showError(it.throwable)
            }
        }
        // The request runs only from the permission callback.
        checkStoragePermissions {
            viewModel.loadMyOrdersHistory(
                dateTo =  dateTo,
                dateFrom = dateFrom,
                instrumentId = instrumentId,
                status = bidState,
                bidType = bidType
            )
        }
    }

    /**
     * Instruments are loaded before the currencies page opens, so that page can list them; a
     * failure shows an error and stays here.
     */
    private fun onCurrencyInputClick() {
        loader.show()
        viewModel.financialInstrumentLiveData().observe(viewLifecycleOwner) {
            it?.run {
                viewModel.financialInstrumentLiveData()
                    .removeObservers(viewLifecycleOwner)
                loader.hide()
            }
            when (it) {
                is MyBidsFilterViewModel.FinancialInstrumentResult.Failure ->
                    showError(it.throwable)
                // 0 opens the currencies page
                is MyBidsFilterViewModel.FinancialInstrumentResult.Success ->
                    openChildPage(0)
            }

        }
        viewModel.loadFinancialInstruments()
    }

    /**
     * The index goes into the child's bundle: 0 is currencies, 1 is type, 2 is status.
     */
    private fun openChildPage(destination: Int) {
        findNavController()
            .navigate(
                R.id.open_child_fragment,
                MyBidsFilterChildFragment.bundle(destination)
            )
    }

    private fun initViewModel() {
        // A null or unknown selection only clears the label and keeps the previous bidState.
        viewModel.selectionBidStateLiveData().observe(viewLifecycleOwner) {
            when (it) {
                is MyBidsFilterViewModel.BidStateSelection.All -> {
                    // "All" is stored as null so no status filter is sent.
                    this.bidState = null
                    binding.status.setText(R.string.all)
                }
                is MyBidsFilterViewModel.BidStateSelection.One -> {
                    binding.status.setText(it.bidState.res)
                    this.bidState = it.bidState
                }
                else -> binding.status.setText(null)
            }
        }
        // The type picked on the child page arrives here.
        viewModel.selectionBidTypeLiveData().observe(viewLifecycleOwner) {
            when (it) {
                BidType.BUY -> {
                    this.bidType = BidType.BUY
                    binding.type.setText(it.res)
                }
                BidType.SELL -> {
                    this.bidType = BidType.SELL
                    binding.type.setText(it.res)
                }
                // ALL maps to null like the other "all" choices; any other value only blanks the
                // label and leaves bidType unchanged.
                BidType.ALL -> {
                    this.bidType = null
                    binding.type.setText(R.string.all)
                }
                else -> binding.type.setText(null)
            }
        }
        // The instrument picked on the child page arrives here.
        viewModel.selectionInstrumentLiveData().observe(viewLifecycleOwner) {
            when (it) {
                is MyBidsFilterViewModel.FinancialInstrumentSelection.All -> {
                    this.instrumentId = null
                    binding.currencies.setText(R.string.all)
                }
                is MyBidsFilterViewModel.FinancialInstrumentSelection.One -> {
                    // The id goes into the request, while the label shows the instrument name.
                    this.instrumentId = it.financialInstrument.instrumentId
                    binding.currencies.setText(it.financialInstrument.nameFinancialInstrument)
                }
                else -> binding.currencies.setText(null)
            }
        }
    }

    /**
     * The same dates are kept in two formats: dd.MM.yyyy for the labels and PDF name,
     * yyyy-MM-dd'T'HH:mm:ss for the request.
     */
    override fun onDateRangeChanged(fromDate: Date, toDate: Date) {
        binding.fromDateText.setText(DateUtils.format(fromDate, "dd.MM.yyyy"))
        binding.toDateText.setText(DateUtils.format(toDate, "dd.MM.yyyy"))
        dateFrom = DateUtils.format(fromDate, "yyyy-MM-dd'T'HH:mm:ss")
        dateTo = DateUtils.format(toDate, "yyyy-MM-dd'T'HH:mm:ss")
        // A full range is the only condition for enabling apply here.
        binding.applyButton.enable()
    }

    private fun initRangeDates() {
        datePickerHelper.getInitialDates()
            .apply {
                binding.fromDateText.setText(DateUtils.format(first, "dd.MM.yyyy"))
                binding.toDateText.setText(DateUtils.format(second, "dd.MM.yyyy"))
                binding.applyButton.enable()
            }
    }

    /**
     * The base handling runs first, then this screen is popped from the navigation back stack.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        findNavController().popBackStack()
    }
}
