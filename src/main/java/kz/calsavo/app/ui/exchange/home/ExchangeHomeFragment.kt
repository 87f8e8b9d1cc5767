/*
 * Runs the exchange home screen: a horizontal, snapping carousel of financial instruments, an
 * auction block with best buy and sell rates and a countdown, and a vertical list of sections that
 * open other screens. On the first view creation it asks the view model for instruments. When they
 * arrive, one is selected, the auction block is set from its state, and the best rate and last
 * order are requested; the last-order result rebuilds the section list. The shared flags
 * isFromRefresh and isFromSwipeRefresh decide whether a loading state shows the modal loader or
 * the swipe spinner. A posted Runnable refreshes data every 30 seconds while the screen is
 * started, and pushes for rates, deals and instrument state trigger targeted reloads.
 */
package kz.calsavo.app.ui.exchange.home

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import java.util.Date
import kotlin.math.abs
import kotlin.math.min
import kz.calsavo.app.R
import kz.calsavo.app.auth.observeForexPush
import kz.calsavo.app.auth.observePushFinancialInstrument
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.mayNavigate
import kz.calsavo.app.core.extension.navigateSafe
import kz.calsavo.app.core.extension.setSafeOnClickListener
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.ForexAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.push.ForteNotificationSubscriber
import kz.calsavo.app.core.push.payload.ForexEventType
import kz.calsavo.app.core.utils.ForexUtils
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.core.view.ForteLoaderDialog
import kz.calsavo.app.databinding.FragmentExchangeHomeBinding
import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.ExchangeBalance
import kz.calsavo.app.entity.exchange.AuctionState
import kz.calsavo.app.entity.exchange.FinancialInstrument
import kz.calsavo.app.ui.exchange.bids.create.CreateBidFragment
import kz.calsavo.app.ui.exchange.bids.list.BidsParentFragment
import kz.calsavo.app.ui.exchange.graph.ExchangeGraphFragment
import kz.calsavo.app.ui.exchange.home.adapter.ExchangeCurrenciesAdapter
import kz.calsavo.app.ui.exchange.home.adapter.ExchangeHomeAdapter
import kz.calsavo.app.ui.exchange.home.adapter.ExchangeHomeView
import kz.calsavo.app.ui.exchange.home.adapter.HomeSectionType
import kz.calsavo.app.ui.exchange.home.adapter.OnCurrencyClickListener
import kz.calsavo.app.ui.exchange.home.adapter.OnSectionClickListener
import kz.calsavo.app.ui.exchange.home.adapter.OnSnapPositionChangeListener
import kz.calsavo.app.ui.exchange.home.adapter.SnapOnScrollListener
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateResult
import kz.calsavo.app.ui.exchange.home.usecases.LastClosedOrderResult
import kz.calsavo.app.ui.exchange.home.usecases.OperationType
import kz.calsavo.app.ui.exchange.settings.ExchangeSettingsFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

/**
 * Implements the section, snap and currency listener interfaces, so the two adapters and the
 * scroll listener call back into this fragment.
 */
class ExchangeHomeFragment : BaseFragment(R.layout.fragment_exchange_home), OnSectionClickListener,
    OnSnapPositionChangeListener, OnCurrencyClickListener {

    private val binding by viewBindingFragment(FragmentExchangeHomeBinding::bind)

    private val viewModel by lifecycleScope.viewModel<ExchangeHomeViewModel>(this)

    private val forexAnalytics by inject<ForexAnalytics>()

    /**
     * Receives each loaded batch through addAll and is passed by reference to the currency
     * adapter. Positions from the carousel index into it, and the settings, graph and bids screens
     * get it in their bundles.
     */
    private var instrumentsList: MutableList<FinancialInstrument> = mutableListOf()
    /**
     * When true, loading the best rate or last order shows the swipe spinner instead of the modal
     * loader, and setFinancialInstruments keeps instrumentPosition instead of searching for an
     * open instrument.
     */
    private var isFromRefresh: Boolean = true
    /**
     * Has the same effect as isFromRefresh on the loader choice and on keeping the position. It is
     * set by initListeners and cleared by the other refresh paths.
     */
    private var isFromSwipeRefresh: Boolean = false
    /**
     * Set only in onCreate and cleared on the first onViewCreated. A recreated view reuses the
     * fragment's loaded state and only refreshes.
     */
    private var shouldFetchData: Boolean = false

    //value for change toolbar and status bar on different offset
    private var toolbarColor: Int? = null

    /**
     * Created on first use, because it needs a context.
     */
    private val loader by lazy { ForteLoaderDialog(requireContext()) }

    private var currencyAdapter: ExchangeCurrenciesAdapter? = null

    /**
     * Currently selected instrument. Many methods dereference it with !!, so they must only run
     * after setInstrument.
     */
    private var instrument: FinancialInstrument? = null
    private var order: LastClosedOrderResult? = null
    /**
     * Index of the selected instrument in instrumentsList. It stays 0 until a snap, a click or
     * setInitialPosition changes it.
     */
    private var instrumentPosition: Int = 0

    private var homeAdapter: ExchangeHomeAdapter? = null
    /**
     * Each place that creates a CoolDown cancels the previous one first, so only the latest
     * countdown is referenced here.
     */
    private var timer: CoolDown? = null
    /**
     * Cached from the access result and read when the accounts result arrives. It holds whichever
     * access result came last.
     */
    private var hasAccess: Boolean = false

    private val operationType = OperationType.ALL

    //typical behaviour set title, availability alpha
    private val offsetChangeController = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        val full = 1f
        // Title fades by the share of its own height scrolled away. Example: height 200 and offset
        // -50 give 1 - 0.25 = 0.75; offset -250 clamps to 0.
        binding.exchangeTitleLayout.alpha =
            (full - min(abs(verticalOffset.toFloat() / binding.exchangeTitleLayout.height), full))
        // min(0, title + offset) stays 0 until the title is fully scrolled off, so the carousel
        // starts fading only after that. Example: title 200, carousel 100, offset -250 give alpha
        // 0.5.
        binding.currenciesRecycler.alpha = full - min(
            abs(min(0f, (binding.exchangeTitleLayout.height + verticalOffset).toFloat())) /
                    binding.currenciesRecycler.height, full
        )

        // Same cascade, one block further down: the rate values fade only once the title and the
        // carousel have both scrolled away.
        binding.auctionValues.alpha = full - min(
            abs(
                min(
                    0f, (binding.exchangeTitleLayout.height + verticalOffset +
                            binding.currenciesRecycler.height).toFloat()
                )
            ) / binding.auctionValues.height, full
        )

        // The auction button starts fading only after the title, the carousel and the rate values
        // have all gone.
        binding.auctionButton.alpha = full - min(
            abs(
                min(
                    0f, (binding.exchangeTitleLayout.height + verticalOffset +
                            binding.currenciesRecycler.height + binding.auctionValues.height).toFloat()
                )
            ) / binding.auctionButton.height, full
        )

        // Grows from 0 to 1 once all four blocks are past, over a distance equal to the toolbar
        // title's height. It drives the toolbar background and text opacity, and its inverse
        // drives the big title.
        val resultAlpha = min(
            full,
            abs(
                min(
                    0f,
                    (binding.exchangeTitleLayout.height + verticalOffset +
                            binding.currenciesRecycler.height + binding.auctionValues.height +
                            binding.auctionButton.height).toFloat()
                )
            ) / binding.textToolbarTitle.height
        )

        // Pull-to-refresh is enabled only while the app bar is fully expanded, at offset 0.
        binding.homeSwipeRefresh.isEnabled = verticalOffset >= 0

        val toolbarTitleAlpha = full - resultAlpha
        binding.textToolbarTitle.alpha = toolbarTitleAlpha
        // Toolbar text views fade in as the header content fades out.
        binding.toolbar.children.forEach {
            if (it is TextView) {
                it.alpha = resultAlpha
            }
        }

        // Maps 0..1 to an 8-bit alpha. Example: 0.5 gives 127, applied to the primary color.
        val alpha = (resultAlpha * 255).toInt()
        val color = toolbarColor!!.let { ColorUtils.setAlphaComponent(it, alpha) }
        binding.toolbar.setBackgroundColor(color)

        context?.let { ctx ->
            val colorInt = if (toolbarTitleAlpha >= 0.1f) {
                R.color.blue_500
            } else {
                R.color.black
            }.let { ContextCompat.getColor(ctx, it) }
            binding.toolbar.navigationIcon?.setTint(colorInt)
        }

        // Keeps the background view the same height as the app bar. Layout params change only when
        // the two heights differ.
        if (binding.background.height != binding.appBar.height) {
            binding.background.updateLayoutParams {
                height = binding.appBar.height
            }
        }
    }

    /**
     * A single instance, so removeCallbacks can find and cancel the pending post.
     */
    private val updateInstrument = Runnable { updateInstruments() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        shouldFetchData = true
    }

    /**
     * Fetching happens before the observers attach; LiveData still hands the latest value to an
     * observer once it becomes active.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Optimized to get data just once
        if (shouldFetchData) {
            shouldFetchData = false
            viewModel.getFinancialInstruments()
        } else {
            // Reached when the view is recreated. Instruments are already held, so only a
            // background refresh and a new schedule are started.
            updateInstruments()
        }
        subscribeToEvents()
        initCurrenciesRecycler()
        initHomeRecycler()
        initListeners()
        initBackgroundRefresh()
        handleAlertListeners()
    }

    /**
     * Ticks each second from construction. Every callback that touches the UI first checks
     * isAdded, except onFinish.
     */
    inner class CoolDown(ttl: Long) : CountDownTimer(ttl, 1_000L) {
        private var prevSec: Int = 0

        /**
         * Starts as soon as it is constructed and shows whole seconds at once. Example: ttl
         * 3_725_000 gives 3725 seconds and "01:02:05".
         */
        init {
            if (isAdded) {
                prevSec = (ttl / 1000).toInt()
                start()
                setCoolDown(prevSec)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            if (isAdded) {
                val newSec = (millisUntilFinished / 1000).toInt()
                // Ticks do not fall exactly on second boundaries, so the text is redrawn only when
                // the whole-second value drops.
                if (prevSec > newSec) {
                    prevSec = newSec
                    setCoolDown(newSec)
                }
            }
        }

        /**
         * Writes 00:00:00 if the last shown value was not zero, hides the time row and reloads the
         * instruments to pick up the next auction state.
         */
        override fun onFinish() {
            if (prevSec != 0) {
                setCoolDown()
            }
            timer?.cancel()
            binding.auctionTimeLayout.hide()
            updateInstruments()
        }
    }

    /**
     * Formats seconds as hh:mm:ss with two-digit padding. Hours do not wrap, so 90000 gives
     * "25:00:00". The default 0 gives "00:00:00".
     */
    private fun setCoolDown(sec: Int = 0) {
        val seconds = "${sec % 60}".padStart(2, '0')
        val minutes = "${sec / 60 % 60}".padStart(2, '0')
        val hour = "${sec / 3600}".padStart(2, '0')

        binding.auctionDeadline.text = ("$hour:$minutes:$seconds")
    }

    private fun subscribeToEvents() {
        // The access result is only stored. The accounts observer below acts on it.
        viewModel.getAccessLiveData.observe(viewLifecycleOwner, { resource ->
            when (resource) {
                is Resource.Loading -> {
                    showLoader(true)
                }
                is Resource.Error -> {
                    handleError(resource.exception)
                    showLoader(false)
                }
                is Resource.Success -> {
                    getAccessResult(resource.data)
                    showLoader(false)
                }
            }
        })
        viewModel.getBestRateLiveData.observe(viewLifecycleOwner, { resource ->
            when (resource) {
                is Resource.Loading -> {
                    // With both flags false, for example after a snap, the modal loader shows. If
                    // either flag is set, the swipe spinner shows.
                    if (!isFromRefresh && isFromSwipeRefresh == false) {
                        showLoader(true)
                    } else if (true == isFromSwipeRefresh || isFromRefresh) {
                        showRefresh(true)
                    }
                }
                is Resource.Error -> {
                    showRefresh(false)
                    showLoader(false)
                    handleError(resource.exception)
                }
                is Resource.Success -> {
                    showRefresh(false)
                    showLoader(false)
                    showBestExchangeRate(resource.data)
                }
            }
        })

        // A successful load goes to setFinancialInstruments, which selects an instrument and
        // chains the rate and order request.
        viewModel.getFinancialInstrumentsLiveData.observe(viewLifecycleOwner, { resource ->
            when (resource) {
                is Resource.Loading -> {
                    showLoader(true)
                }
                is Resource.Error -> {
                    showLoader(false)
                    handleError(resource.exception)
                }
                is Resource.Success -> {
                    showLoader(false)
                    setFinancialInstruments(resource.data)
                }
            }
        })

        // Uses the same loader-or-spinner rule as the best-rate observer.
        viewModel.getLastOrderLiveData.observe(viewLifecycleOwner, { resource ->
            when (resource) {
                is Resource.Loading -> {
                    if (!isFromRefresh && isFromSwipeRefresh == false) {
                        showLoader(true)
                    } else if (true == isFromSwipeRefresh || isFromRefresh) {
                        showRefresh(true)
                    }
                }
                is Resource.Error -> {
                    showRefresh(false)
                    showLoader(false)
                    handleError(resource.exception)
                }
                is Resource.Success -> {
                    showRefresh(false)
                    showLoader(false)
                    setLastClosedOrder(resource.data)
                }
            }
        })

        // The result says whether the user has set up accounts. Together with the cached access
        // flag, it decides between the create-bid screen and an alert.
        viewModel.getUserAccountsExchangeLiveData.observe(viewLifecycleOwner, { resource ->
            when (resource) {
                is Resource.Loading -> {
                    showLoader(true)
                }
                is Resource.Error -> {
                    showLoader(false)
                    handleError(resource.exception)
                }
                is Resource.Success -> {
                    showLoader(false)
                    getTunedAccountsResult(resource.data)
                }
            }
        })
    }

    /**
     * Runs after initListeners in onViewCreated, so these flag values are the ones in effect once
     * the view is created. Later best-rate or last-order loads then show the swipe spinner until a
     * snap clears the flags.
     */
    private fun initBackgroundRefresh() {
        isFromRefresh = true
        isFromSwipeRefresh = false

        // On a rate or last-deal push, reloads data for the selected instrument. A closed auction
        // needs only the last closed order; any other state also needs the best rate.
        observeForexPush(ForexEventType.RATE, ForexEventType.LAST_DEAL) {
            if (instrument != null) {
                if (instrument!!.state == AuctionState.CLOSE)
                    viewModel.getLastClosedOrder(instrument!!.instrumentId, false)
                else
                    viewModel.getBestRateAndLastOrder(instrument!!.instrumentId, operationType, false)
            }
        }

        isFromRefresh = true
        isFromSwipeRefresh = false

        // Mutates the matching list entry in place. The selected instrument comes from the same
        // objects, so a push for it updates it directly. updateAuctionState then redraws for the
        // selected instrument, whichever one was pushed.
        observePushFinancialInstrument {
            instrumentsList.firstOrNull { instrument ->
                instrument.instrumentId == it.instrumentId
            }?.let { instrument ->
                instrument.auctionTime = it.auctionTime

                // Compared before the assignment below: rates are refetched only when the state
                // actually changed.
                if (instrument.state != it.state)
                    viewModel.getBestRateAndLastOrder(instrument.instrumentId, operationType, false)

                instrument.state = it.state
                updateAuctionState()
            }
        }

    }

    /**
     * A future auction time starts a countdown. A time already passed instead schedules a reload
     * after PAUSE_TIME (2 s), replacing any pending one.
     */
    private fun updateTimer() {
        instrument?.auctionTime?.let {
            timer?.cancel()
            if (it.time > Date().time) {
                // Time is in the future here, so abs(now - time) equals time - now, the remaining
                // milliseconds.
                timer = CoolDown(abs(Date().time - it.time))
            } else {
                showRefresh(true)

                view?.apply {
                    removeCallbacks(updateInstrument)
                    postDelayed(updateInstrument, PAUSE_TIME)
                }

                showRefresh(false)
            }
        }
    }

    /**
     * The offset listener is attached only while started. Starting also arms the 30-second refresh
     * loop.
     */
    override fun onStart() {
        super.onStart()
        binding.appBar.addOnOffsetChangedListener(offsetChangeController)
        updateInstrumentSchedule()
    }

    /**
     * Detaches the listener and drops any pending refresh, so the loop stops while the fragment is
     * stopped.
     */
    override fun onStop() {
        super.onStop()
        binding.appBar.removeOnOffsetChangedListener(offsetChangeController)
        view?.apply {
            removeCallbacks(updateInstrument)
        }
    }

    /**
     * The flags set here are overwritten by initBackgroundRefresh, which runs next in
     * onViewCreated.
     */
    private fun initListeners() {
        binding.toolbar.setNavigationOnClickListener { handleBackPress() }

        isFromRefresh = false
        isFromSwipeRefresh = true

        // Subscribes to exchange notifications before opening the bids screen for the selected
        // instrument.
        binding.auctionButton.setSafeOnClickListener {
            setupSubscribeForte()
            openBidsPage()
        }

        // Needs both currencies of the selected instrument. The access and accounts results come
        // back through the observers and end in checkAccess.
        binding.addButton.setSafeOnClickListener {
            instrument?.baseCurrency?.let { baseCurrency ->
                instrument?.quoteCurrency?.let { quoteCurrency ->
                    viewModel.getAccessAndUserAccounts(baseCurrency.code, quoteCurrency.code)
                }
            }
        }

        // Ignored until an instrument is selected. Otherwise it restarts the 30-second schedule
        // and asks for a background refresh.
        binding.homeSwipeRefresh.setOnRefreshListener {
            instrument?.let {
                updateInstrumentSchedule()
                viewModel.backgroundRefresh()
            }
        }
    }

    /**
     * Starts with the sections only. setLastClosedOrder later passes a full list, with or without
     * a last-deal row, to addViews.
     */
    private fun initHomeRecycler() {
        val items = arrayOf(
            ExchangeHomeView.Title(getString(R.string.sections)),
            ExchangeHomeView.Section(HomeSectionType.MY_BIDS),
            ExchangeHomeView.Section(HomeSectionType.GRAPH),
            ExchangeHomeView.Section(HomeSectionType.SETTINGS),
            ExchangeHomeView.Section(HomeSectionType.REFERENCE)
        )

        homeAdapter = ExchangeHomeAdapter(items.toMutableList(), this).apply {
            binding.fragmentContentExchangeHome.homeRecyclerView.adapter = this
        }

        binding.fragmentContentExchangeHome.homeRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        ViewCompat.setNestedScrollingEnabled(binding.fragmentContentExchangeHome.homeRecyclerView, false)
    }

    /**
     * mayNavigate guards against double navigation. Each branch logs an analytics event, then
     * navigates; settings and graph also get the instrument list.
     */
    override fun onSectionClick(type: HomeSectionType) {
        if (!mayNavigate()) {
            return
        }
        when (type) {
            HomeSectionType.REFERENCE -> {
                forexAnalytics.openReference()
                findNavController().navigate(R.id.open_references)
            }
            HomeSectionType.SETTINGS -> {
                forexAnalytics.openSettings()
                findNavController().navigate(
                    R.id.open_settings,
                    ExchangeSettingsFragment.bundle(instrumentsList)
                )
            }
            HomeSectionType.MY_BIDS -> {
                forexAnalytics.openMyBidsActive()
                findNavController().navigate(R.id.open_my_bids)
            }
            HomeSectionType.GRAPH -> {
                forexAnalytics.openGraph()
                findNavController().navigate(
                    R.id.open_graph,
                    ExchangeGraphFragment.bundle(instrumentsList)
                )
            }
        }
    }

    /**
     * The adapter is created once per fragment and reused across recreated views. It keeps the
     * same instrumentsList instance.
     */
    private fun initCurrenciesRecycler() {
        binding.currenciesRecycler.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        if (currencyAdapter == null) {
            currencyAdapter = ExchangeCurrenciesAdapter(instrumentsList, this, INIT_CENTRAL_POSITION)
        }
        binding.currenciesRecycler.adapter = currencyAdapter

        val snapHelper = LinearSnapHelper()
        // LinearSnapHelper.attachToRecyclerView throws if the RecyclerView already has a fling
        // listener, so any existing one is cleared first.
        binding.currenciesRecycler.onFlingListener = null
        snapHelper.attachToRecyclerView(binding.currenciesRecycler)
        // Reports the snapped item's position to onSnapPositionChange.
        val scrollListener = SnapOnScrollListener(snapHelper, this)
        binding.currenciesRecycler.addOnScrollListener(scrollListener)
    }

    /**
     * Picks the first instrument that is not CLOSE. Example: states [CLOSE, OPEN, PAUSE] give
     * position 1. If all are closed, instrumentPosition keeps its previous value.
     */
    private fun setInitialPosition() {
        val instrumentCount: Int = instrumentsList.size
        for (i in 0 until instrumentCount) {
            if (instrumentsList[i].state.name != AuctionState.CLOSE.name) {
                instrumentPosition = i
                break
            }
        }
    }

    /**
     * Opens the create-bid screen for the selected instrument. It is reached only when checkAccess
     * finds both access and tuned accounts.
     */
    private fun openCreateBidPage() {
        instrument?.let {
            navigateSafe(
                R.id.open_create_bid,
                CreateBidFragment.bundle(it, null)
            )
        }
    }

    /**
     * The request code lets handleAlertListeners route this dialog's buttons. The analytics event
     * is logged even if there is no context to show the dialog.
     */
    private fun showAccountsAlert() {
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager, REQUEST_CODE_ACCOUNTS_DIALOG)
                .setTitle(R.string.not_set_accounts)
                .setDescription(R.string.no_set_accounts_details)
                .setPositiveButton(R.string.settings)
                .setNegativeButton(R.string.cancel)
                .setCancelable(false)
                .show()
        }
        forexAnalytics.openAccountAlert()
    }

    /**
     * Built without a request code, so its button presses do not reach the callbacks registered in
     * handleAlertListeners.
     */
    private fun showAccessAlert() {
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                .setTitle(R.string.auction_not_allowed)
                .setDescription(R.string.auction_not_allowed__details)
                .setPositiveButton(R.string.ok)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Also used for carousel clicks. Selects the instrument at the position, redraws the auction
     * block and loads its data.
     */
    override fun onSnapPositionChange(position: Int) {
        instrumentPosition = position
        setInstrument(instrumentsList[position])
        // Posted so the auction block is redrawn after the current scroll callback returns.
        view?.post { updateAuctionState() }
        instrument?.let { forexAnalytics.chooseCurrence(it.baseCurrency!!.code) }
        // For a non-closed instrument both flags are cleared, so the modal loader shows during the
        // load. For a closed one only the swipe flag is cleared, and isFromRefresh keeps its
        // value.
        if (instrument?.state!!.name != AuctionState.CLOSE.name) {
            isFromRefresh = false
            isFromSwipeRefresh = false
            viewModel.getBestRateAndLastOrder(instrument!!.instrumentId, operationType, false)
        } else {
            isFromSwipeRefresh = false
            viewModel.getLastClosedOrder(instrument!!.instrumentId, false)
        }

        // Tells the adapter which item is now in the centre.
        currencyAdapter?.updateCentralPosition(instrumentPosition)
    }

    private fun openBidsPage() {
        instrument?.let { ins ->
            navigateSafe(R.id.open_bids, BidsParentFragment.bundle(ins, instrumentsList))
            forexAnalytics.clickOpenBid()
        }
    }

    /**
     * The subscriber is resolved through Koin at click time, not held as a field.
     */
    private fun setupSubscribeForte() {
        inject<ForteNotificationSubscriber>().value.subscribeForex()
    }

    /**
     * Base back handling runs first, then the host activity is finished. This screen is the exit
     * point.
     */
    override fun handleBackPress() {
        super.handleBackPress()
        activity?.finish()
    }

    /**
     * Appends the batch to instrumentsList but hands only this batch to the adapter. An empty
     * batch hides the bid buttons and returns before any selection.
     */
    fun setFinancialInstruments(finInstruments: List<FinancialInstrument>) {
        binding.auctionButton.showOrHide(finInstruments.isNotEmpty())
        binding.addButton.showOrHide(finInstruments.isNotEmpty())

        instrumentsList.addAll(finInstruments)
        currencyAdapter?.setInstruments(finInstruments)

        if (finInstruments.isEmpty()) {
            return
        }

        when {
            // The refresh paths keep the current position and reuse it as an index into the new
            // batch.
            isFromRefresh -> {
                setInstrument(finInstruments[instrumentPosition])
            }
            isFromSwipeRefresh == true -> {
                setInstrument(finInstruments[instrumentPosition])
            }
            else -> {
                // Only when both flags are false: jump to the first non-closed instrument, scroll
                // the carousel there and centre it.
                setInitialPosition()
                binding.currenciesRecycler.scrollToPosition(instrumentPosition)
                currencyAdapter?.updateCentralPosition(instrumentPosition)
                setInstrument(finInstruments[instrumentPosition])
            }
        }

        updateAuctionState()
        // Reached only when the batch was non-empty and an instrument was just set, so the !!
        // holds here.
        viewModel.getBestRateAndLastOrder(instrument!!.instrumentId, operationType, false)
    }

    /**
     * Requires a selected instrument. OPEN shows the bid controls and counts down to the deadline.
     * CLOSE hides them and counts down to the start. PAUSE stops the timer. Any other state
     * changes nothing.
     */
    private fun updateAuctionState() {
        val state = instrument?.state!!
        when (state.name) {
            AuctionState.OPEN.name -> {
                showAuctionDetails()
                updateTimer()
            }
            AuctionState.CLOSE.name -> {
                hideAuctionDetails()
                updateTimer()
            }
            AuctionState.PAUSE.name -> {
                pauseAuctionDetails()
                timer?.cancel()
            }
        }
    }

    /**
     * Paused: rates stay visible, but the time row and the bid and add buttons are hidden.
     */
    private fun pauseAuctionDetails() {
        binding.auctionClosedButton.show()
        binding.auctionValues.show()
        binding.auctionButton.hide()
        binding.auctionTimeLayout.hide()
        binding.auctionDeadline.hide()
        binding.addButton.hide()
    }

    /**
     * Open: time row, rates and both buttons visible, titled as the time until the auction
     * deadline.
     */
    private fun showAuctionDetails() {
        binding.auctionTimeLayout.show()
        binding.auctionValues.show()
        binding.auctionButton.show()
        binding.auctionDeadline.show()
        binding.auctionClosedButton.hide()
        binding.auctionTitle.text = getString(R.string.until_auction_deadline)
        binding.addButton.show()
    }

    /**
     * Closed: time row shown, titled as the time until the auction start, with rates and bid
     * buttons hidden.
     */
    private fun hideAuctionDetails() {
        binding.auctionTimeLayout.show()
        binding.auctionValues.hide()
        binding.auctionButton.hide()
        binding.auctionDeadline.show()
        binding.auctionClosedButton.show()
        binding.auctionTitle.text = getString(R.string.until_auction_start)
        binding.addButton.hide()
    }

    /**
     * Each side is formatted with the instrument's decimal count. A null value shows "-". With no
     * selected instrument the text is set to null, which a TextView shows as empty.
     */
    fun showBestExchangeRate(rate: BestExchangeRateResult) {
        binding.buyValue.text = rate.buyValue.let { buyValue ->
            if (buyValue != null) {
                instrument?.let { ins ->
                    ExchangeBalance(
                        buyValue.toDouble(),
                        null,
                        ins.decimal
                    ).formatWithoutCurrency()
                }
            } else {
                "-"
            }
        }
        binding.sellValue.text = rate.sellValue.let { sellValue ->
            if (sellValue != null) {
                instrument?.let { ins ->
                    ExchangeBalance(
                        sellValue.toDouble(),
                        null,
                        ins.decimal
                    ).formatWithoutCurrency()
                }
            } else {
                "-"
            }
        }
    }

    /**
     * A deal row is added only when an order with a type arrives and an instrument is selected.
     * Otherwise the list shows the sections only.
     */
    private fun setLastClosedOrder(order: LastClosedOrderResult?) {
        if (order != null && order.orderType != null && instrument != null) {
            this.order = order

            // Label combines the base amount with the base currency code and the rate with the
            // quote code, using the instrument's decimal count. ForexUtils then highlights parts
            // of it.
            val label = getString(
                R.string.last_deal_value,
                Balance(order.sumBase, instrument!!.baseCurrency!!.code),
                ExchangeBalance(
                    order.rate,
                    instrument!!.quoteCurrency!!.code,
                    instrument!!.decimal
                ).toString()
            )

            val text = ForexUtils.highlightDealText(label, requireContext())

            val lastClosedOrder = LastClosedOrder(
                order.orderType,
                order.rate,
                order.stateDate,
                text
            )
            homeAdapter?.apply {
                addViews(listOf(
                    ExchangeHomeView.Title(getString(R.string.my_last_deal)),
                    ExchangeHomeView.LastDeal(lastClosedOrder),
                    ExchangeHomeView.Title(getString(R.string.sections)),
                    ExchangeHomeView.Section(HomeSectionType.MY_BIDS),
                    ExchangeHomeView.Section(HomeSectionType.GRAPH),
                    ExchangeHomeView.Section(HomeSectionType.SETTINGS),
                    ExchangeHomeView.Section(HomeSectionType.REFERENCE)
                ))
            }
            // Passed to the adapter only in the deal branch, alongside the deal row.
            homeAdapter?.setInstrument(instrument!!)
        } else {
            homeAdapter?.apply {
                addViews(listOf(
                    ExchangeHomeView.Title(getString(R.string.sections)),
                    ExchangeHomeView.Section(HomeSectionType.MY_BIDS),
                    ExchangeHomeView.Section(HomeSectionType.GRAPH),
                    ExchangeHomeView.Section(HomeSectionType.SETTINGS),
                    ExchangeHomeView.Section(HomeSectionType.REFERENCE)
                ))
            }
        }
    }

    private fun getAccessResult(hasAccess: Boolean) {
        this.hasAccess = hasAccess
    }

    private fun getTunedAccountsResult(hasTunedAccounts: Boolean) {
        checkAccess(hasTunedAccounts, hasAccess)
    }

    /**
     * Outcomes: access with accounts opens create-bid. No access shows the access alert, whatever
     * the accounts. Access without accounts shows the accounts alert.
     */
    private fun checkAccess(hasTunedAccounts: Boolean, hasAccess: Boolean) {
        when {
            hasAccess && hasTunedAccounts -> {
                openCreateBidPage()
                return
            }
            !hasAccess -> {
                showAccessAlert()
                return
            }
            else -> {
                showAccountsAlert()
                return
            }
        }
    }

    /**
     * The lazy loader is created on the first call, even if that call hides it.
     */
    private fun showLoader(show: Boolean) {
        loader.showOrHide(show)

    }

    private fun showRefresh(show: Boolean) {
        binding.homeSwipeRefresh.isRefreshing = show
    }

    private fun handleError(throwable: Throwable) {
        showError(throwable)
    }

    /**
     * Cancelled before the view is destroyed, because CoolDown writes to the binding.
     */
    override fun onDestroyView() {
        timer?.cancel()
        super.onDestroyView()
    }

    /**
     * Also the body of the posted Runnable. It reschedules itself through
     * updateInstrumentSchedule, forming a 30-second loop until onStop removes the callback.
     */
    private fun updateInstruments() {
        isFromRefresh = true
        isFromSwipeRefresh = false
        updateInstrumentSchedule()
        viewModel.backgroundRefresh()
    }

    /**
     * Removing before posting keeps at most one pending refresh. With no view, nothing is
     * scheduled.
     */
    private fun updateInstrumentSchedule() {
        view?.apply {
            removeCallbacks(updateInstrument)
            postDelayed(updateInstrument, UPDATE_TIMEOUT)
        }
    }

    // Selecting an instrument restarts the countdown until its auction time
    private fun setInstrument(ins: FinancialInstrument) {
        instrument = ins
        ins.auctionTime?.let {
            timer?.cancel()
            // A past auction time leaves the old timer cancelled and starts no new one. Unlike
            // updateTimer, no reload is scheduled here.
            if (it.time > Date().time) {
                timer = CoolDown(abs(Date().time - it.time))
            }
        }
    }

    /**
     * A tap is handled exactly like the carousel snapping to that item.
     */
    override fun onCurrencyClick(position: Int) {
        onSnapPositionChange(position)
    }

    private fun handleAlertListeners() {
        // Positive button opens settings without the instrument bundle, guarded by mayNavigate.
        // Negative button only logs an analytics event.
        ForteAlertDialog.subscribeListeners(parentFragmentManager, this, REQUEST_CODE_ACCOUNTS_DIALOG, {
            if (mayNavigate()) {
                forexAnalytics.clickAccountSetup()
                findNavController().navigate(R.id.open_settings)
            }
        }, {
            forexAnalytics.clickCancelAccount()
        })
    }

    companion object {

        /**
         * Centre index passed to the currency adapter when it is created.
         */
        private const val INIT_CENTRAL_POSITION = 1
        /**
         * 30 000 ms between the periodic refreshes.
         */
        private const val UPDATE_TIMEOUT = 30 * 1_000L
        /**
         * 2 000 ms wait before reloading once an auction time has passed.
         */
        private const val PAUSE_TIME = 2 * 1_000L
        private const val REQUEST_CODE_ACCOUNTS_DIALOG = "REQUEST_CODE_ACCOUNTS_DIALOG"
    }
}
