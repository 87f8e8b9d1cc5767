/*
 * Backs a filter screen for the user's bid history: it loads the list of financial instruments,
 * records the user's choice of instrument, bid state and bid type, and requests an order-history
 * report for chosen dates and filters. Each request turns on the loader stream and hands the work
 * to a use case. In the callback it turns the loader off and posts a Success or Failure wrapper to
 * the matching result stream. Each selection has its own stream: instrument and state are wrapped
 * as One or All, and bid type is emitted as is, with BidType.ALL standing for every type. Views
 * observe the read-only LiveData getters, while the mutable streams stay private, apart from the
 * two result streams, which are internal.
 */
package kz.calsavo.app.ui.exchange.bids.my.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.entity.exchange.BidState
import kz.calsavo.app.entity.exchange.BidType
import kz.calsavo.app.entity.exchange.FinancialInstrument
import kz.calsavo.app.ui.exchange.home.usecases.FinancialInstrumentsUseCase

class MyBidsFilterViewModel(private val financialInstrumentsUseCase: FinancialInstrumentsUseCase,
                            private val myOrdersHistoryUseCase: MyOrdersHistoryUseCase) : ViewModel() {

    /**
     * Set to true when a load starts and back to false once that load's callback runs, whether it
     * succeeded or failed.
     */
    private val loaderLiveData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    internal val myOrdersHistoryLiveData : SingleLiveEvent<MyOrdersHistoryResult> = SingleLiveEvent()

    internal val financialInstrumentLiveData : SingleLiveEvent<FinancialInstrumentResult> = SingleLiveEvent()
    private val selectionInstrumentLiveData : SingleLiveEvent<FinancialInstrumentSelection> = SingleLiveEvent()
    private val selectionBidStateLiveData : SingleLiveEvent<BidStateSelection> = SingleLiveEvent()
    private val selectionBidTypeLiveData : SingleLiveEvent<BidType> = SingleLiveEvent()

    fun financialInstrumentLiveData() : LiveData<FinancialInstrumentResult> = financialInstrumentLiveData
    fun myOrdersHistoryLiveData() : LiveData<MyOrdersHistoryResult> = myOrdersHistoryLiveData
    fun selectionInstrumentLiveData() : LiveData<FinancialInstrumentSelection> = selectionInstrumentLiveData
    fun selectionBidStateLiveData() : LiveData<BidStateSelection> = selectionBidStateLiveData
    fun selectionBidTypeLiveData() : LiveData<BidType> = selectionBidTypeLiveData
    fun loaderLiveData() : LiveData<Boolean> = loaderLiveData


    fun loadFinancialInstruments() {
        loaderLiveData.value = true
        financialInstrumentsUseCase.invoke {
            // either sends a failure to the first handler and a success to the second, and both
            // handlers clear the loader before they post the result.
            it.either(::onFailureLoadFinancialInstruments, ::onSuccessFinancialInstruments)
        }
    }

    /**
     * The date strings go into the params unchanged and in the order given, and any null
     * instrument, status or type is passed on as null.
     */
    fun loadMyOrdersHistory(dateTo : String, dateFrom : String, instrumentId : Int?, status: BidState?, bidType: BidType?) {
        loaderLiveData.value = true
        val params = MyOrdersHistoryParams(dateTo, dateFrom, instrumentId, status, bidType)
        myOrdersHistoryUseCase.invoke(params) {
            // The loader is cleared here, before either handler runs, so it is hidden for both
            // outcomes.
            loaderLiveData.value = false
            it.either(::onFailureMyOrderHistory, ::onSuccessMyOrderHistory)
        }
    }

    /**
     * Chooses a stream by the runtime type of item, and an item that is not a FinancialInstrument,
     * BidType or BidState changes no stream.
     */
    fun setSelection(item : Any) {
        when {
            item is FinancialInstrument -> selectionInstrumentLiveData.value = FinancialInstrumentSelection.One(item)
            item is BidType -> selectionBidTypeLiveData.value = item
            item is BidState -> selectionBidStateLiveData.value = BidStateSelection.One(item)
        }
    }

    /**
     * Marks a whole category as chosen. Bid type has no wrapper class, so its all choice is the
     * BidType.ALL constant, not an All object.
     */
    fun allSelected(selectionType : SelectionType) {
        when (selectionType) {
            SelectionType.CURRENCY -> selectionInstrumentLiveData.value = FinancialInstrumentSelection.All
            SelectionType.BID_TYPE -> selectionBidTypeLiveData.value = BidType.ALL
            SelectionType.BID_STATE -> selectionBidStateLiveData.value = BidStateSelection.All
        }
    }

    private fun onSuccessMyOrderHistory(myOrdersHistory: MyOrdersHistory) {
        myOrdersHistoryLiveData.value = MyOrdersHistoryResult.Success(myOrdersHistory)
    }

    private fun onFailureMyOrderHistory(throwable: Throwable) {
        myOrdersHistoryLiveData.value = MyOrdersHistoryResult.Failure(throwable)
    }

    private fun onSuccessFinancialInstruments(instruments: List<FinancialInstrument>) {
        loaderLiveData.value = false
        financialInstrumentLiveData.value = FinancialInstrumentResult.Success(instruments)
    }

    private fun onFailureLoadFinancialInstruments(throwable: Throwable) {
        loaderLiveData.value = false
        financialInstrumentLiveData.value = FinancialInstrumentResult.Failure(throwable)
    }

    sealed class FinancialInstrumentResult {
        class Success(val instruments : List<FinancialInstrument>) : FinancialInstrumentResult()
        class Failure(val throwable: Throwable) : FinancialInstrumentResult()
    }

    sealed class MyOrdersHistoryResult {
        class Success(val myOrdersHistory: MyOrdersHistory) : MyOrdersHistoryResult()
        class Failure(val throwable: Throwable) : MyOrdersHistoryResult()
    }

    sealed class FinancialInstrumentSelection {
        class One(val financialInstrument: FinancialInstrument) : FinancialInstrumentSelection()
        object All : FinancialInstrumentSelection()
    }

    sealed class BidStateSelection {
        class One(val bidState: BidState) : BidStateSelection()
        object All : BidStateSelection()
    }

    enum class SelectionType {
        CURRENCY,
        BID_TYPE,
        BID_STATE
    }
}
