/*
 * Shows the bids for one financial instrument in a tabbed ViewPager, along with a countdown to the
 * auction deadline, a summary of the last closed deal, and actions to open the chart, cancel the
 * selected order or create a bid. onCreate reads the instrument from the arguments and builds the
 * pager adapter, which the layout then reuses. onViewCreated requests the last order, wires
 * listeners and starts the countdown. View-model LiveData drives the last-deal text and the access
 * check before bid creation. Push updates for the same instrument can restart the timer or close
 * the screen, and a posted runnable refreshes data every 30 seconds while the fragment is started.
 */
package kz.calsavo.app.ui.exchange.bids.list

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import java.util.Date
import kotlin.math.abs
import kz.calsavo.app.R
import kz.calsavo.app.auth.observePushFinancialInstrument
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.ForexAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.databinding.FragmentBidsParentBinding
import kz.calsavo.app.entity.ExchangeBalance
import kz.calsavo.app.entity.exchange.AuctionState
import kz.calsavo.app.entity.exchange.FinancialInstrument
import kz.calsavo.app.ui.exchange.bids.create.CreateBidFragment
import kz.calsavo.app.ui.exchange.bids.list.adapter.BidsPagerAdapter
import kz.calsavo.app.ui.exchange.bids.list.pager.OnBidUpdateListener
import kz.calsavo.app.ui.exchange.bids.list.pager.adapter.DeleteIconVisibilityListener
import kz.calsavo.app.ui.exchange.graph.ExchangeGraphFragment
import kz.calsavo.app.ui.exchange.home.usecases.LastClosedOrderResult
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class BidsParentFragment :
    BaseFragment(R.layout.fragment_bids_parent),
    DeleteIconVisibilityListener,
    OnBidUpdateListener {

    /**
     * Must be set from the arguments before the adapter is built in onCreate. Push updates then
     * change its auctionTime and state in place.
     */
    private lateinit var instrument: FinancialInstrument
    private var hasAccess = false
    private var pagerAdapter: BidsPagerAdapter? = null
    private val binding: FragmentBidsParentBinding by viewBindingFragment(FragmentBidsParentBinding::bind)
    private val forexAnalytics: ForexAnalytics by inject()
    private val viewModel: ExchangeBidsParentViewModel by lifecycleScope.viewModel(this)

    /**
     * Optional list of instruments from the arguments. When it is non-empty, back navigation pops
     * a single level, and the list is passed along to the chart screen.
     */
    private val instruments = mutableListOf<FinancialInstrument>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelable<FinancialInstrument>(ARG_FINANCIAL_INSTRUMENT)?.let {
            instrument = it
        }
        arguments?.getParcelableArrayList<FinancialInstrument>(ARG_INSTRUMENTS)?.let {
            instruments += it
        }
        // The adapter is built once per fragment instance, so it outlives each view and is
        // reattached in initAdapter. It uses childFragmentManager so its pages belong to this
        // fragment, and it gets this fragment as both the delete-icon listener and the bid-update
        // listener.
        pagerAdapter = BidsPagerAdapter(requireContext(), childFragmentManager, instrument, this, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getLastOrder(instrument.instrumentId, true)
        initViews()
        initBackgroundRefresh()
        initListeners()
        initAdapter()
        updateTimer()
        handleAlertListeners()
        forexAnalytics.openScreenBid(instrument.nameFinancialInstrument)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.lastOrderLiveData.observe(viewLifecycleOwner, ::handleLastOrders)
        viewModel.accessLiveData.observe(viewLifecycleOwner, ::handleAccessBids)
    }

    private fun handleLastOrders(resource: Resource<LastOrderData>) {
        when (resource) {
            is Resource.Error -> {
                showError(resource.exception)
            }
            is Resource.Success -> {
                val data = resource.data
                setLastOrder(data.hasLastClosedOrder, data.result)
            }
        }
    }

    private fun handleAccessBids(resource: Resource<AccessAccountResult>) {
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                val data = resource.data
                checkAccess(
                    data.hasTunedAccounts,
                    data.hasAccess
                )
            }
        }
    }

    private var timer: CoolDown? = null
    /**
     * Remaining time is the absolute gap between now and auctionTime, so a past time still gives a
     * positive countdown. For example, a deadline 90 s ahead gives ttl 90000 ms and shows
     * 00:01:30. The old timer is cancelled first so only one ticks, and a null auctionTime leaves
     * any running timer untouched.
     */
    protected fun updateTimer() {
        instrument.auctionTime?.let {
            timer?.cancel()
            timer = CoolDown(abs(Date().time - it.time))
        }
    }

    private fun initViews() {
        binding.toolbarLayout.title = instrument.nameFinancialInstrument
    }

    private fun initListeners() {
        binding.toolbarLayout.setNavigationOnClickListener {
            handleBackPress()
        }

        binding.addButton.setSafeOnClickListener {
            viewModel.getAccessAndUserAccounts(
                instrument.baseCurrency.code,
                instrument.quoteCurrency.code
            )
        }

        binding.toolbarLayout.setOnMenuItemClickListener {
            // The returned flag tells the toolbar whether the menu click was consumed.
            var result = true

            when (it.itemId) {
                R.id.action_chart -> {
                    findNavController().navigate(
                        R.id.open_graph,
                        ExchangeGraphFragment.bundle((listOf(instrument) + instruments).distinctBy { it.instrumentId })
                    )
                    forexAnalytics.openGraphEvent()
                }

                R.id.action_delete -> {
                    showAlertDialog()
                }

                else -> result = false
            }

            result
        }
    }

    private fun initBackgroundRefresh() {
        // Only pushes for the displayed instrument apply. CLOSE or PAUSE leaves the screen; any
        // other state restarts the countdown from the new auctionTime, if one is present.
        observePushFinancialInstrument {
            if (instrument.instrumentId == it.instrumentId) {
                instrument.auctionTime = it.auctionTime
                instrument.state = it.state

                if (it.state == AuctionState.CLOSE || it.state == AuctionState.PAUSE) {
                    handleBackPress()
                } else if (it.auctionTime != null) {
                    updateTimer()
                }
            }
        }
    }

    private fun showAlertDialog() {
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_CANCEL_ORDER)
                .setDescription(R.string.cancel_order_confirmation)
                .setTitle(R.string.cancel_order)
                .setPositiveButton(R.string.yes)
                .setNegativeButton(R.string.no)
                .show()
        }
    }

    private fun initAdapter() {
        binding.viewPager.adapter = pagerAdapter
        // Keeps two pages on each side of the current one alive, so switching tabs does not
        // recreate them.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.addOnPageChangeListener(pageListener)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun handleBackPress() {
        super.handleBackPress()
        // With no instrument list, the back stack is popped to the exchange home destination,
        // which stays on the stack because inclusive is false.
        if (instruments.isNotEmpty()) {
            findNavController().popBackStack()
        } else {
            findNavController().popBackStack(R.id.exchange_home_dest, false)
        }
    }

    /**
     * The chart and delete icons are mutually exclusive: pages report whether a deletable
     * selection exists.
     */
    override fun showIcons(show: Boolean) {
        binding.toolbarLayout.menu.findItem(R.id.action_chart).isVisible = !show
        binding.toolbarLayout.menu.findItem(R.id.action_delete).isVisible = show
    }

    private fun setLastOrder(hasLastClosedOrder: Boolean, result: LastClosedOrderResult) {
        if (hasLastClosedOrder) {
            binding.lastDealCurrency.text =
                getString(R.string.last_deal, instrument.nameFinancialInstrument)

            val spanBuilder = SpannableStringBuilder()
            val quoteColor = ContextCompat.getColor(requireContext(), R.color.textColorGreen)
            val quoteColorSpan = ForegroundColorSpan(quoteColor)

            val stringPre = getString(
                R.string.last_deal_was,
                DateUtils.format(result.stateDate, "HH:mm")
            )
            // Both arguments are evaluated in order, so the start is the length before the append
            // and the end is the length after it, and the green span covers exactly stringPre.
            spanBuilder.setSpan(
                quoteColorSpan,
                spanBuilder.length, spanBuilder.append(stringPre).length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            spanBuilder.append(" ")
            val value = ExchangeBalance(result.rate, instrument.quoteCurrency.code, instrument.decimal).toString()
            // The rate sentence is split into words, and the word equal to the first token of the
            // formatted value is located. That word and the one after it are coloured dark. For
            // example, for a hypothetical sentence "at rate 450.25 KZT" and value "450.25 KZT",
            // indexes 2 and 3 get the span. If no word matches, none of the rate sentence is
            // appended.
            val lastDealString = getString(R.string.with_rate_in_bid, value).split(" ")
            val target = value.split(" ")
            // Highlight the amount and the currency code that follows it
            val first = lastDealString.indexOfFirst { it.compareTo(target.first()) == 0 }
            if (first != -1) {
                lastDealString.forEachIndexed { index, s ->
                    if (index == first || index == first + 1) {
                        val valueSpan = ForegroundColorSpan(
                            ContextCompat.getColor(requireContext(), R.color.textColorDark)
                        )
                        spanBuilder.setSpan(
                            valueSpan,
                            spanBuilder.length, spanBuilder.append(s).length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        spanBuilder.append(s)
                    }
                    // A space follows every word, including the last, which trimEnd removes below.
                    spanBuilder.append(" ")
                }
            }
            binding.lastDealTime.text = SpannedString(spanBuilder).trimEnd()

        } else {
            binding.lastDealCurrency.text =
                getString(R.string.last_deal, instrument.nameFinancialInstrument)
            binding.lastDealTime.text = getString(R.string.minus)
        }
    }

    /**
     * Both flags true opens bid creation. Missing access shows the access alert whatever the
     * account state. Access without configured accounts shows the accounts alert.
     */
    private fun checkAccess(hasTunedAccounts: Boolean, hasAccess: Boolean) {
        if (hasAccess && hasTunedAccounts) {
            findNavController().navigate(
                R.id.open_create_bid,
                CreateBidFragment.bundle(instrument, null)
            )
        } else if (!hasAccess) showAccessAlert()
        else showAccountsAlert()
    }

    private fun showAccountsAlert() {
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_ACCOUNTS_ALERT_DIALOG)
                .setTitle(R.string.not_set_accounts)
                .setDescription(R.string.no_set_accounts_details)
                .setPositiveButton(R.string.settings)
                .setNegativeButton(R.string.cancel)
                .setCancelable(false)
                .show()
        }
        // The analytics event is sent even when the context is null and no dialog appears.
        forexAnalytics.openAccountAlert()
    }

    private fun showAccessAlert() {
        context?.let {
            // No request code is passed, so no result listener is subscribed for this dialog.
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                .setTitle(R.string.auction_not_allowed)
                .setDescription(R.string.auction_not_allowed__details)
                .setPositiveButton(R.string.ok)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Zero skips the update, so the last displayed value stays until onFinish. Hours are not
     * wrapped: 3725 gives 01:02:05, and 360000 gives 100:00:00.
     */
    private fun setCoolDown(sec: Int) {
        if (sec == 0) return

        val secString = (sec % 60).toString().padStart(2, '0')
        val minString = (sec / 60 % 60).toString().padStart(2, '0')
        val hourString = (sec / 3600).toString().padStart(2, '0')
        binding.auctionDeadlineText.text = "$hourString:$minString:$secString"
    }

    /**
     * Ticks once per second. It starts in init only while the fragment is added, so one created
     * while detached never runs and never finishes.
     */
    inner class CoolDown(ttl: Long) : CountDownTimer(ttl, 1000L) {
        /**
         * Holds the last second shown, so the label changes only when the whole-second value
         * drops, even if onTick fires twice within the same second.
         */
        private var prevSec = 0

        init {
            if (isAdded) {
                prevSec = (ttl / 1000).toInt()
                start()
                setCoolDown(prevSec)
            }
        }

        override fun onFinish() {
            // Reaching the deadline leaves the screen just as a CLOSE push would.
            handleBackPress()
        }

        override fun onTick(millisUntilFinished: Long) {
            if (isAdded) {
                // Integer division floors the value, so 89999 ms gives 89.
                val sec = (millisUntilFinished / 1000).toInt()
                if (prevSec > sec) {
                    prevSec = sec
                    setCoolDown(sec)
                }
            }
        }
    }

    /**
     * Kept as a single instance so removeCallbacks can find and cancel the pending post.
     */
    private val updateBids: Runnable = Runnable { updateBid() }

    /**
     * Reschedules itself first, so each refresh, whether from the runnable or from a page through
     * OnBidUpdateListener, pushes the next one 30 s ahead. Only the visible page is refreshed, and
     * only while a view exists.
     */
    override fun updateBid() {
        updateBidsSchedule()
        viewModel.getLastOrder(instrument.instrumentId, true)
        if (view != null) {
            val index = binding.viewPager.currentItem
            pagerAdapter?.update(index)
        }
    }

    override fun onDestroyView() {
        // Cancelling stops onFinish from calling handleBackPress after the view is gone. The page
        // listener is removed because the adapter and listener outlive this view.
        timer?.cancel()
        binding.viewPager.removeOnPageChangeListener(pageListener)
        super.onDestroyView()
    }

    private fun updateBidsSchedule() {
        view?.apply {
            // Removing before posting leaves at most one pending refresh.
            removeCallbacks(updateBids)
            postDelayed(updateBids, UPDATE_TIMEOUT)
        }
    }

    override fun onStart() {
        super.onStart()
        // The periodic refresh runs only between onStart and onStop.
        updateBidsSchedule()
    }

    override fun onStop() {
        super.onStop()
        // Stopped here so no refresh fires while the fragment is not visible; onStart posts it
        // again.
        view?.removeCallbacks(updateBids)
    }

    private val pageListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageSelected(position: Int) {
            // A newly selected page is refreshed at once, without waiting for the next scheduled
            // cycle.
            pagerAdapter?.update(position)
        }
    }

    private fun handleAlertListeners() {
        // Listeners subscribe on parentFragmentManager with the same request codes the dialogs are
        // shown with, so results reach them.
        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_ACCOUNTS_ALERT_DIALOG,
            positiveButtonListener = {
                findNavController().currentDestination?.let {
                    // Navigates only when the current destination is still this screen, because
                    // the open_settings_from_bids action is defined from there.
                    if (it.id == R.id.bids_dest) {
                        forexAnalytics.clickAccountSetup()
                        findNavController().navigate(R.id.open_settings_from_bids)
                    }
                }
            },
            negativeButtonListener = {
                forexAnalytics.clickCancelAccount()
            }
        )

        ForteAlertDialog.subscribeListeners(
            parentFragmentManager,
            this,
            REQUEST_CODE_CANCEL_ORDER,
            positiveButtonListener = {
                val index = binding.viewPager.currentItem
                val currentFragment = (binding.viewPager.adapter as BidsPagerAdapter)
                    .getCurrentFragment(index)
                if (currentFragment.view != null) {
                    // The order is deleted only if the current page's view exists; the adapter is
                    // notified either way.
                    currentFragment.deleteSelectedOrder()
                }
                (binding.viewPager.adapter as BidsPagerAdapter).notifyDataSetChanged()
            }
        )
    }

    companion object {
        private const val ARG_FINANCIAL_INSTRUMENT = "arg_financial_instrument"
        private const val ARG_INSTRUMENTS = "arg_instruments"
        private const val UPDATE_TIMEOUT = 30000L // 30 sec

        private const val REQUEST_CODE_ACCOUNTS_ALERT_DIALOG = "REQUEST_CODE_ACCOUNTS_ALERT_DIALOG"
        private const val REQUEST_CODE_CANCEL_ORDER = "REQUEST_CODE_CANCEL_ORDER"

        /**
         * Passing null leaves ARG_INSTRUMENTS absent, so the list stays empty, the chart gets only
         * this instrument, and back returns to the exchange home destination.
         */
        fun bundle(instrument: FinancialInstrument, instruments: List<FinancialInstrument>?): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(ARG_FINANCIAL_INSTRUMENT, instrument)
            instruments?.let { bundle.putParcelableArrayList(ARG_INSTRUMENTS, ArrayList(it)) }
            return bundle
        }
    }
}
