/*
 * Loads an instrument's current offers and turns them into three display lists; it also cancels
 * orders and checks access, each through its own use case. Every operation first posts
 * Resource.Loading on its channel, then either Resource.Error with the failure or Resource.Success
 * with the result. handleResult groups rows by side and by whether offers equals "InSide", and
 * sums the caller's own out-of-market orders into one BidOutMarket per side. The lists mix
 * ActualOffers and BidOutMarket items, hence their Any element type. onCleared disposes all three
 * use cases.
 */
package kz.calsavo.app.ui.exchange.bids.list.pager

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.ActualOffers
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.ActualOffersResult
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.ActualOffersUseCase
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.BidOutMarket
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.CancelOrderResult
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.CancelOrdersParams
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.CancelOrdersUseCase
import kz.calsavo.app.ui.exchange.home.usecases.GetAccessUseCase
import kz.calsavo.app.ui.exchange.home.usecases.OrderType

private const val RESULT_SUCCESS = 1

class ExchangeBidViewModel(
    private val actualOffersUseCase: ActualOffersUseCase,
    private val cancelOrdersUseCase: CancelOrdersUseCase,
    private val getAccessUseCase: GetAccessUseCase
) : ViewModel() {

    /**
     * Each backing event stays private and is exposed as read-only LiveData, so only this
     * ViewModel posts values.
     */
    private val _actualBidsLiveData = SingleLiveEvent<Resource<ActualBidsResult>>()
    val actualBidsLiveData: LiveData<Resource<ActualBidsResult>> = _actualBidsLiveData

    private val _cancelOrdersLiveData = SingleLiveEvent<Resource<CancelOrderResult>>()
    val cancelOrdersLiveData: LiveData<Resource<CancelOrderResult>> = _cancelOrdersLiveData

    private val _accessLiveData = SingleLiveEvent<Resource<Boolean>>()
    val accessLiveData: LiveData<Resource<Boolean>> = _accessLiveData

    /**
     * The value is assigned with setValue, so this method and the use case callback must run on
     * the main thread.
     */
    fun getActualBids(instrId: Int) {
        _actualBidsLiveData.value = Resource.Loading
        actualOffersUseCase.invoke(instrId) { result ->
            result.either({ failure ->
                _actualBidsLiveData.value = Resource.Error(failure)
                failure
            }) {
                handleResult(it)
            }
        }
    }

    /**
     * Worked example: in-market SELL rows at rates 6 and 5, an in-market BUY row at 4, and an
     * out-of-market BUY row at 2 whose own orders sum to 7. The ALL list becomes [6, 5, 4, BUY
     * summary of 7], the SELL list becomes [5, 6], sorted by rate, and the BUY list becomes [4,
     * BUY summary of 7]. The rate-5 row is flagged bestSellBid and the rate-4 row bestBuyBid. An
     * empty input yields three empty lists.
     */
    private fun handleResult(result: List<ActualOffersResult>) {
        // Request ids of own orders on out-of-market rows, BUY side here and SELL side below; each
        // list is handed to that side's BidOutMarket summary.
        val reqIdsOfMax = mutableListOf<Int>()
        val reqIdsOfMin = mutableListOf<Int>()

        /*-------------------------------------------MAX BID-----------------------------------------------------*/
        val maxBid = result.filter { it.orderType == OrderType.BUY }.maxByOrNull { it.rate }

        /*-------------------------------------------MIN BID-----------------------------------------------------*/
        val minBid = result.filter { it.orderType == OrderType.SELL }.minByOrNull { it.rate }
        /*-------------------------------------------ALL BIDS-----------------------------------------------------*/
        // Totals of own orders placed outside the market, per side
        var summaryBuySum: Double? = null
        var summarySelllSum: Double? = null
        // Each row is compared to maxBid (the highest-rate BUY row) and minBid (the lowest-rate
        // SELL row) by data-class equality, so an identical duplicate of the best row is also
        // flagged. When a side has no rows, its flag is false everywhere.
        val allBidModels = result.map { bid ->
            var summarySumBase: Double? = null
            val myOrderId = mutableListOf<Int>()
            when (bid.orderType) {
                OrderType.BUY -> {
                    // Starts at null and takes the first order's sumBase, so a row with no own
                    // orders, or with an empty list, leaves null rather than 0.
                    var orderSumBase: Double? = null
                    bid.myOrders?.forEach {
                        if (orderSumBase == null) {
                            orderSumBase = it.sumBase
                        }else{
                            orderSumBase = orderSumBase?.plus(it.sumBase)
                        }
                    }
                    // Only out-of-market rows with a non-null myOrders list feed the side total. A
                    // row whose list is empty contributes neither a sum nor any ids.
                    if (bid.offers!= "InSide" && bid.orderType == OrderType.BUY && bid.myOrders!=null){
                        if (summaryBuySum == null){
                            summaryBuySum = orderSumBase
                        }else{
                            // The ?.let skips a null row sum, so an earlier total is kept rather
                            // than wiped.
                            orderSumBase?.let {
                                summaryBuySum = summaryBuySum?.plus(it)
                            }
                        }
                        bid.myOrders.orEmpty().forEach {
                            it.requestId?.let { requestId -> reqIdsOfMax.add(requestId) }
                        }
                    }
                }
                // Mirrors the BUY branch, feeding summarySelllSum and reqIdsOfMin.
                OrderType.SELL -> {
                    var orderSumBase: Double? = null
                    bid.myOrders?.forEach {
                        if (orderSumBase == null) {
                            orderSumBase = it.sumBase
                        }else{
                            orderSumBase = orderSumBase?.plus(it.sumBase)
                        }
                    }
                    if (bid.offers!= "InSide" && bid.orderType == OrderType.SELL&&bid.myOrders!=null) {
                        if (summarySelllSum == null){
                            summarySelllSum = orderSumBase
                        }else{
                            orderSumBase?.let {
                                summarySelllSum = summarySelllSum?.plus(it)
                            }
                        }
                        bid.myOrders.orEmpty().forEach {
                            it.requestId?.let { requestId -> reqIdsOfMin.add(requestId) }
                        }
                    }
                }
                else -> {}
            }
            // Unlike the side totals, this per-row sum and id list cover own orders whatever the
            // row's market position. Orders with a null requestId still add to the sum.
            bid.myOrders?.forEach {
                it.requestId?.let { requestId -> myOrderId.add(requestId) }
                if (summarySumBase == null) {
                    summarySumBase = it.sumBase
                }else{
                    summarySumBase = summarySumBase?.plus(it.sumBase)
                }
            }
            // bidOutOfMarket is true for any offers value other than exactly "InSide", including a
            // different casing.
            ActualOffers(
                result = bid,
                isMine = !bid.myOrders.isNullOrEmpty(),
                bestBuyBid = bid == maxBid,
                bestSellBid = bid == minBid,
                bidOutOfMarket = bid.offers!= "InSide",
                myBidsSum = summarySumBase,
                myBidsIds = myOrderId
            )
        }.toMutableList<Any>()
        // filterIsInstance makes a separate copy, so clearing allBidModels below does not lose
        // these rows.
        val allBidsWithoutOutOfMarketAndSortedByIsMyOrder: MutableList<ActualOffers> =
            allBidModels.filterIsInstance<ActualOffers>().toMutableList()

        // The combined list is rebuilt as in-market SELL rows followed by in-market BUY rows, each
        // in server order. The filter results are new lists, so clearing their source at the next
        // step keeps them.
        val buyBids: List<ActualOffers> =
            allBidsWithoutOutOfMarketAndSortedByIsMyOrder.filter {
                it.result.orderType == OrderType.SELL && !it.bidOutOfMarket
            }
        val sellBids: List<ActualOffers> =
            allBidsWithoutOutOfMarketAndSortedByIsMyOrder.filter {
                it.result.orderType == OrderType.BUY && !it.bidOutOfMarket
            }

        allBidsWithoutOutOfMarketAndSortedByIsMyOrder.clear()
        allBidsWithoutOutOfMarketAndSortedByIsMyOrder.addAll(buyBids)
        allBidsWithoutOutOfMarketAndSortedByIsMyOrder.addAll(sellBids)

        // The ALL list ends up as the SELL summary (if any), then the in-market rows, then the BUY
        // summary (if any). Out-of-market rows themselves appear only through these summaries.
        allBidModels.clear()
        summarySelllSum?.let { sellSum -> allBidModels.add(BidOutMarket(sellSum,
            OrderType.SELL, reqIdsOfMin)
        ) }
        allBidModels.addAll(allBidsWithoutOutOfMarketAndSortedByIsMyOrder)
        summaryBuySum?.let {
            allBidModels.add(BidOutMarket(it, OrderType.BUY, reqIdsOfMax))
        }
        /*-------------------------------------- SELL --------------------------------------------------*/

        val allBidsModelsSell =
            result.filter { it.orderType == OrderType.SELL }.sortedBy { it.rate }.map { bid ->
                var myOrderSellSum: Double? = null
                val myOrderId = mutableListOf<Int>()
                bid.myOrders?.forEach {
                    it.requestId?.let { requestId -> myOrderId.add(requestId) }
                    if (myOrderSellSum == null) {
                        myOrderSellSum = it.sumBase
                    }else{
                        myOrderSellSum = myOrderSellSum?.plus(it.sumBase)
                    }
                }
                ActualOffers(
                    result = bid,
                    isMine = !bid.myOrders.isNullOrEmpty(),
                    bestBuyBid = bid == maxBid,
                    bestSellBid = bid == minBid,
                    bidOutOfMarket = bid.offers!= "InSide",
                    myBidsSum = myOrderSellSum,
                    myBidsIds = myOrderId
                )
            }.toMutableList<Any>()
        // The SELL tab keeps only in-market SELL rows, sorted by ascending rate, then appends the
        // SELL summary at the end, unlike the ALL list where that summary comes first.
        val allBidsWithoutOutOfMarketSell: List<ActualOffers> =
            allBidsModelsSell.filterIsInstance<ActualOffers>().filter {
                !it.bidOutOfMarket
            }

        allBidsModelsSell.clear()
        allBidsModelsSell.addAll(allBidsWithoutOutOfMarketSell)
        summarySelllSum?.let {
            allBidsModelsSell.add(BidOutMarket(it,
                OrderType.SELL, reqIdsOfMin)
            )
        }
        /*-------------------------------------- BUY --------------------------------------------------*/
        val allBidsModelsBuy = result.filter { it.orderType == OrderType.BUY }.map { bid ->
            var maxBuySum: Double? = null
            val myOrderId = mutableListOf<Int>()
            bid.myOrders?.forEach {
                it.requestId?.let { requestId -> myOrderId.add(requestId) }
                if (maxBuySum == null) {
                    maxBuySum = it.sumBase
                }else{
                    maxBuySum = maxBuySum?.plus(it.sumBase)
                }
            }
            bid.myOrders?.forEach {
                if (maxBuySum != null) {
                    maxBuySum?.plus(it.sumBase)
                }
            }
            ActualOffers(
                result = bid,
                isMine = !bid.myOrders.isNullOrEmpty(),
                bestBuyBid = bid == maxBid,
                bestSellBid = bid == minBid,
                bidOutOfMarket = bid.offers!= "InSide",
                myBidsSum = maxBuySum,
                myBidsIds = myOrderId
            )
        }.toMutableList<Any>()
        // The BUY tab keeps in-market BUY rows in server order, without sorting, and ends with the
        // BUY summary.
        val allBidsWithoutOutOfMarketBuy: List<ActualOffers> =
            allBidsModelsBuy.filterIsInstance<ActualOffers>().filter {
                !it.bidOutOfMarket
            }

        allBidsModelsBuy.clear()
        allBidsModelsBuy.addAll(allBidsWithoutOutOfMarketBuy)

        summaryBuySum?.let {
            allBidsModelsBuy.add(BidOutMarket(it,
                OrderType.BUY, reqIdsOfMax)
            )
        }

        // Argument order matters: the SELL-tab list fills bestBuyActualOffers and the BUY-tab list
        // fills bestSellActualOffers.
        _actualBidsLiveData.value = Resource.Success(
            ActualBidsResult(
                allBidModels,
                allBidsModelsSell,
                allBidsModelsBuy
            )
        )
    }
    /**
     * Posts Loading, then the use case's CancelOrderResult as Success or its failure as Error. The
     * ids are sent under the reqId key.
     */
    fun cancelOrders(reqId: List<Int>) {
        _cancelOrdersLiveData.value = Resource.Loading
        cancelOrdersUseCase.invoke(CancelOrdersParams(reqId)) { result ->
            result.either({
                _cancelOrdersLiveData.value = Resource.Error(it)
                it
            }) {
                _cancelOrdersLiveData.value = Resource.Success(it)
            }
        }
    }

    fun getAccess() {
        _accessLiveData.value = Resource.Loading
        getAccessUseCase.invoke { result ->
            result.either({
                _accessLiveData.value = Resource.Error(it)
                it
            }) {
                // Access is true only when resultCode is RESULT_SUCCESS. Any other code is a Success
                // with false, not an Error.
                _accessLiveData.value = Resource.Success(it.resultCode == RESULT_SUCCESS)
            }
        }
    }

    /**
     * Each use case is disposed before the base class cleanup runs.
     */
    override fun onCleared() {
        actualOffersUseCase.dispose()
        cancelOrdersUseCase.dispose()
        getAccessUseCase.dispose()
        super.onCleared()
    }
}
