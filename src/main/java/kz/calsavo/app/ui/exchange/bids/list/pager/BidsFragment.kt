/*
 * Shows one page of exchange bids for a single financial instrument, filtered by bid type, in a
 * swipe-to-refresh list. instance() puts the type and instrument into the arguments and stores two
 * listeners on the new fragment; onCreate reads the arguments back. onViewCreated requests bids,
 * subscribes to pushes, builds the adapter and then observes three view model streams. Each stream
 * turns the refresh spinner on only while loading, and sends success to list rendering, cancel
 * handling or navigation. The adapter reports selected request ids through setIds, and
 * deleteSelectedOrder cancels those ids, after which the bids are loaded again.
 */
package kz.calsavo.app.ui.exchange.bids.list.pager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import kz.calsavo.app.R
import kz.calsavo.app.auth.observeForexPush
import kz.calsavo.app.core.delegate.viewbinding.viewBindingFragment
import kz.calsavo.app.core.extension.hide
import kz.calsavo.app.core.extension.show
import kz.calsavo.app.core.extension.showOrHide
import kz.calsavo.app.core.extension.showToast
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.matomo.ForexAnalytics
import kz.calsavo.app.core.platform.BaseFragment
import kz.calsavo.app.core.push.payload.ForexEventType
import kz.calsavo.app.core.view.ForteAlertDialog
import kz.calsavo.app.databinding.FragmentBidsBinding
import kz.calsavo.app.entity.exchange.BidType
import kz.calsavo.app.entity.exchange.FinancialInstrument
import kz.calsavo.app.ui.exchange.bids.create.CreateBidFragment
import kz.calsavo.app.ui.exchange.bids.list.pager.adapter.BidsAdapter
import kz.calsavo.app.ui.exchange.bids.list.pager.adapter.DeleteIconVisibilityListener
import kz.calsavo.app.ui.exchange.bids.list.pager.adapter.OnBidClickListener
import kz.calsavo.app.ui.exchange.bids.list.pager.adapter.OnBidSelectedListener
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.ActualOffers
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.ActualOffersResult
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.CancelOrderResult

import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.scope.viewModel

class BidsFragment : BaseFragment(R.layout.fragment_bids),
        OnBidClickListener, OnBidSelectedListener,
        DeleteIconVisibilityListener {

    private val binding by viewBindingFragment(FragmentBidsBinding::bind)

    private val viewModel: ExchangeBidViewModel by lifecycleScope.viewModel(this)

    private val forexAnalytics: ForexAnalytics by inject()

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var type: BidType

    /**
     * Receives the showIcons calls this fragment gets from the adapter; it stays null unless
     * instance() supplied it.
     */
    private var iconVisibilityListener: DeleteIconVisibilityListener? = null

    var adapter: BidsAdapter? = null

    /**
     * Offer of the last clicked best bid, kept so that the asynchronous access check can later
     * pass it to CreateBidFragment.
     */
    private var selectedBidActualOffer: ActualOffersResult? = null

    private var instrument: FinancialInstrument? = null

    /**
     * Ids last reported by the adapter through setIds; deleteSelectedOrder cancels them, and their
     * count picks the wording of the success toast.
     */
    private var requestIdList: List<Int>? = null

    /**
     * When set, swipe refresh and pushes call this instead of reloading locally.
     */
    private var bidUpdateListener: OnBidUpdateListener? = null

    fun deleteSelectedOrder() {
        // Does nothing until the adapter has reported a selection; the outcome arrives on
        // cancelOrdersLiveData.
        requestIdList?.let { viewModel.cancelOrders(it) }
    }

    fun updateActualBids() {
        instrument?.let { viewModel.getActualBids(it.instrumentId) }
    }

    private fun setIconVisibilityListener(iconVisibilityListener: DeleteIconVisibilityListener) {
        this.iconVisibilityListener = iconVisibilityListener
    }

    private fun setLastOrderListener(bidUpdateListener: OnBidUpdateListener) {
        this.bidUpdateListener = bidUpdateListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required: the non-null casts throw if the bundle lacks them, so
        // create the fragment through instance().
        type = arguments?.getParcelable<BidType>(ARG_BID_TYPE) as BidType
        instrument = arguments?.getParcelable<FinancialInstrument>(FINANCIAL_INSTRUMENT) as FinancialInstrument
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        instrument?.let { viewModel.getActualBids(it.instrumentId) }
        initBackgroundRefresh()
        initRecycler()
        binding.bidsSwipeRefresh.setOnRefreshListener {
            // The elvis operator falls back to a local reload when there is no listener, or when
            // its call yields null.
            bidUpdateListener?.updateBid() ?: updateActualBids()
        }
        observeViewModel()
    }

    private fun observeViewModel() = with(viewModel) {
        actualBidsLiveData.observe(viewLifecycleOwner, ::handleActualBids)
        accessLiveData.observe(viewLifecycleOwner, ::handleAccessBids)
        cancelOrdersLiveData.observe(viewLifecycleOwner, ::handleCancelOrders)
    }

    private fun handleActualBids(resource: Resource<ActualBidsResult>) {
        // Loading is the only state that shows the spinner. All three handlers share it, so the
        // latest emission from any stream decides whether it is visible.
        showRefresh(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> {
                with(resource.data) {
                    setActualBids(actualOffers, bestBuyActualOffers, bestSellActualOffers)
                }
            }
        }
    }

    private fun handleCancelOrders(resource: Resource<CancelOrderResult>) {
        showRefresh(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> onCancelOrderResult(resource.data)
        }
    }

    private fun onCancelOrderResult(result: CancelOrderResult) {
        val code = result.resCode
        if (code == RESULT_SUCCESS) {
            cancelOrderResult()
        } else {
            // Any non-zero code shows the server's message text instead of refreshing.
            showMessage(result.resMes)
        }
    }

    private fun handleAccessBids(resource: Resource<Boolean>) {
        showRefresh(resource is Resource.Loading)
        when (resource) {
            is Resource.Error -> showError(resource.exception)
            is Resource.Success -> accessToCreateBidResult(resource.data)
        }
    }

    private fun initBackgroundRefresh() {
        // Pushes of these four event types only notify bidUpdateListener; without a listener they
        // trigger nothing here.
        observeForexPush(
                ForexEventType.BIDDING,
                ForexEventType.LAST_DEAL,
                ForexEventType.RATE,
                ForexEventType.USER_ORDER
        ) { bidUpdateListener?.updateBid() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates the same layout passed to the BaseFragment constructor; the view binding binds
        // to this view.
        return inflater.inflate(R.layout.fragment_bids, container, false)
    }

    private fun initRecycler() {
        binding.bidsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // With no instrument the adapter stays null and the list shows nothing; every later
        // adapter call is null-checked.
        adapter = if (instrument != null) {
            BidsAdapter(
                    items = mutableListOf(),
                    category = type,
                    instrument = instrument!!,
                    listener = this,
                    iconVisibilityListener = iconVisibilityListener,
                    selectedListener = this
            )
        } else null
        binding.bidsRecyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // ALL pages send no screen event; a missing instrument sends an empty name.
        when (type) {
            BidType.BUY -> forexAnalytics.openScreenBidBuy(instrument?.nameFinancialInstrument.orEmpty())
            BidType.SELL -> forexAnalytics.openScreenBidSell(instrument?.nameFinancialInstrument.orEmpty())
            else -> { }
        }
    }

    private fun setActualBids(
            bids: List<Any>,
            buyFiltered: List<Any>,
            sellFiltered: List<Any>) {
        // The empty text and the column header depend on the full bids list, even on BUY and SELL
        // pages, which show a filtered list.
        binding.emptyText.showOrHide(show = bids.isEmpty())
        binding.bidsRecyclerTitle.root.showOrHide(show = bids.isNotEmpty())
        setHeader(type)
        when (type) {
            BidType.BUY -> adapter?.setItems(buyFiltered)
            BidType.SELL -> adapter?.setItems(sellFiltered)
            else -> {
                adapter?.setItems(bids)
                // On the ALL page the scroll target is the count of best-buy offers, so with 3 of
                // them row 3 is centered.
                val scroller: RecyclerView.SmoothScroller =
                        CenterSmoothScroller(binding.bidsRecyclerView.context)
                if (adapter != null) {
                    scroller.targetPosition = buyFiltered.size
                }
                // initRecycler set the layout manager before any data can arrive, so the non-null
                // assertion holds.
                binding.bidsRecyclerView.layoutManager!!.startSmoothScroll(scroller)
            }
        }
    }

    private fun setHeader(category: BidType) {
        val context = requireContext()
        // BUY pages label their column as selling and SELL pages as buying; ALL shows both
        // columns.
        when (category) {
            BidType.BUY -> {
                binding.bidsRecyclerTitle.rightTitle.hide()
                binding.bidsRecyclerTitle.leftTitle.text = context.getString(R.string.selling)
                binding.bidsRecyclerTitle.rateTitle.text = context.getString(R.string.rate)
            }
            BidType.SELL -> {
                binding.bidsRecyclerTitle.rightTitle.hide()
                binding.bidsRecyclerTitle.leftTitle.text = context.getString(R.string.buying)
                binding.bidsRecyclerTitle.rateTitle.text = context.getString(R.string.rate)
            }
            BidType.ALL -> {
                binding.bidsRecyclerTitle.rightTitle.show()
                binding.bidsRecyclerTitle.leftTitle.text = context.getString(R.string.selling)
                binding.bidsRecyclerTitle.rateTitle.text = context.getString(R.string.rate)
                binding.bidsRecyclerTitle.rightTitle.text = context.getString(R.string.buying)
            }
            else -> { }
        }
    }

    private fun cancelOrderResult() {
        adapter?.updatePositionAndIcon()
        // Reloading lets the cancelled orders drop out of the list.
        instrument?.let { viewModel.getActualBids(it.instrumentId) }
        requestIdList?.let {
            // More than one id gives the plural message; one id gives the singular; a null list
            // shows no toast.
            if (it.size > 1) {
                requireContext().showToast(
                        getString(R.string.your_bids_successfully_canceled), false)
            } else {
                requireContext().showToast(
                        getString(R.string.your_bid_successfully_canceled), false)
            }
        }
    }

    override fun onBidClicked(bid: ActualOffers) {
        // Only best-buy or best-sell rows start bid creation. The access check is asynchronous,
        // and its answer arrives in handleAccessBids.
        if (bid.bestBuyBid || bid.bestSellBid) {
            selectedBidActualOffer = bid.result
            viewModel.getAccess()
        }
    }

    private fun accessToCreateBidResult(hasAccess: Boolean) {
        if (hasAccess) {
            // If the instrument is null the destination opens with no arguments.
            findNavController().navigate(
                    R.id.create_bid_dest,
                    instrument?.let { CreateBidFragment.bundle(it, selectedBidActualOffer) }
            )
        } else {
            showAccessAlert()
        }
    }

    private fun showAccessAlert() {
        // A detached fragment has no context, and then no dialog is shown.
        context?.let {
            ForteAlertDialog.Companion.Builder(it, parentFragmentManager)
                    .setTitle(R.string.auction_not_allowed)
                    .setDescription(R.string.auction_not_allowed__details)
                    .setPositiveButton(R.string.ok)
                    .setCancelable(true)
                    .show()
        }
    }

    private fun showRefresh(show: Boolean) {
        binding.bidsSwipeRefresh.isRefreshing = show
    }

    private fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showIcons(show: Boolean) {
        iconVisibilityListener?.showIcons(show)
    }

    override fun setIds(idList: List<Int>) {
        // Called by the adapter as the OnBidSelectedListener; it replaces the previous selection.
        requestIdList = idList
    }

    override fun onPause() {
        super.onPause()
        // The same adapter reset runs here as after a successful cancel.
        adapter?.updatePositionAndIcon()
    }

    /**
     * Returns the distance that puts the view's center on the list's center, ignoring
     * snapPreference. For a box of 0 to 1000 and a view of 100 to 200 it returns 500 minus 150,
     * which is 350.
     */
    private class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        // Scrolls so that the target view's center lines up with the center of the list.
        override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
        ): Int = (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
    }

    companion object {

        const val ARG_BID_TYPE = "arg_bid_type"
        const val FINANCIAL_INSTRUMENT = "financial_instrument"

        /**
         * Compared against CancelOrderResult.resCode.
         */
        private const val RESULT_SUCCESS = 0

        fun instance(
                type: BidType,
                instrument: FinancialInstrument,
                iconVisibilityListener: DeleteIconVisibilityListener,
                lastOrderListener: OnBidUpdateListener
        ) = BidsFragment().apply {
            // The listeners are stored as fields on the fragment; only the type and instrument go
            // into the arguments bundle.
            setIconVisibilityListener(iconVisibilityListener)
            setLastOrderListener(lastOrderListener)
            arguments = Bundle().apply {
                putParcelable(ARG_BID_TYPE, type)
                putParcelable(FINANCIAL_INSTRUMENT, instrument)
            }
        }
    }

}
