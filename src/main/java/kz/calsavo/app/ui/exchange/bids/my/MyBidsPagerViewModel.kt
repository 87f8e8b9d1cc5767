/*
 * Loads the bids returned by MyBidsInDayUseCase, splits them by state into active, satisfied and
 * canceled LiveData lists with deal text filled in, and cancels a chosen set of bids. getBids
 * drives the shared loader while loading, and updateBids drives the swipe-refresh flag; both send
 * success through getBidsSuccess. Call updateSelectedBids before cancelBids, which sends the
 * selected request ids and emits a one-shot SUCCESS or FAILURE. Both use cases are disposed when
 * the view model is cleared.
 */
package kz.calsavo.app.ui.exchange.bids.my

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kz.calsavo.app.R
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.entity.exchange.BidState
import kz.calsavo.app.entity.exchange.Bids
import kz.calsavo.app.entity.exchange.DealData
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.CancelOrdersParams
import kz.calsavo.app.ui.exchange.bids.list.pager.usecases.CancelOrdersUseCase
import kz.calsavo.app.ui.exchange.bids.my.helper.CancelBidAction

class MyBidsPagerViewModel(
    private val myBidsInDayUseCase: MyBidsInDayUseCase,
    private val cancelOrdersUseCase: CancelOrdersUseCase
): BaseViewModel() {
    private val _activeBidsLiveData = MutableLiveData<List<Bids>>()
    private val _satisfiedBidsLiveData = MutableLiveData<List<Bids>>()
    private val _canceledBidsLiveData = MutableLiveData<List<Bids>>()
    private val _swipeRefreshLiveData = MutableLiveData<Boolean>()

    fun activeBidsLiveData(): LiveData<List<Bids>> = _activeBidsLiveData
    fun satisfiedBidsLiveData(): LiveData<List<Bids>> = _satisfiedBidsLiveData
    fun canceledBidsLiveData(): LiveData<List<Bids>> = _canceledBidsLiveData
    fun swipeRefreshLivaData(): LiveData<Boolean> = _swipeRefreshLiveData


    fun getBids() {
        loaderLiveData.value = true
        myBidsInDayUseCase { result ->
            result.either(
                fnL = {
                    errorLiveData.value = it
                    it
                },
                fnR = ::getBidsSuccess
            )
            // Runs after either branch, so the loader is hidden on both success and error.
            loaderLiveData.value = false
        }
    }

    fun updateBids(isFromRefresh: Boolean) {
        // The flag is raised only for a refresh but is always reset at the end, so a non-refresh
        // update still emits false.
        if (isFromRefresh) _swipeRefreshLiveData.value = true
        myBidsInDayUseCase { result ->
            result.either(
                fnL = {
                    errorLiveData.value = it
                    it
                },
                fnR = ::getBidsSuccess
            )
            _swipeRefreshLiveData.value = false
        }
    }

    private fun getBidsSuccess(bids: List<Bids>) {
        // PARTLY_SATISFIED_CANCELED is grouped with satisfied, not canceled. A bid whose state is
        // in none of these calls is left out of every list.
        val activeBids = bids.filter(BidState.ACTIVE, BidState.PARTLY_SATISFIED_ACTIVE)
        val satisfiedBids = bids.filter(BidState.SATISFIED, BidState.PARTLY_SATISFIED_CANCELED)
        val canceledBids = bids.filter(BidState.CANCELED)
        // dealText is written onto the received Bids objects themselves before they are published.
        activeBids.forEach {
            it.dealText = DealData(
                resId = R.string.last_deal_value,
                amount = it.amountBaseBalance?.formatWithoutSign(),
                rate =  it.rateBalance?.toString()
            )
        }
        // Satisfied bids show the executed amount and the weighted average rate instead of the
        // base amount and rate.
        satisfiedBids.forEach {
            it.dealText = DealData(
                resId = R.string.last_deal_value,
                amount = it.executedBalance?.formatWithoutSign(),
                rate = it.averageWeightedRateBalance.toString()
            )
        }
        canceledBids.forEach {
            it.dealText = DealData(
                resId = R.string.last_deal_value,
                amount = it.amountBaseBalance?.formatWithoutSign(),
                rate = it.rateBalance?.toString()
            )
        }
        _activeBidsLiveData.value = activeBids
        _satisfiedBidsLiveData.value = satisfiedBids
        _canceledBidsLiveData.value = canceledBids
    }

    /**
     * Takes states as varargs, so the lambda call inside resolves to the standard filter and does
     * not recurse.
     */
    private fun List<Bids>.filter(vararg states: BidState): List<Bids> {
        return this.filter { it.state in states }
    }

    private val _cancelBidActionLiveData = MutableLiveData<CancelBidAction?>()
    fun cancelBidActionLiveData(): LiveData<CancelBidAction?> = _cancelBidActionLiveData
    // Emitted as a one-shot event: the value is reset right after delivery
    fun setCancelBidAction(cancelBidAction: CancelBidAction) {
        _cancelBidActionLiveData.value = cancelBidAction
        _cancelBidActionLiveData.value = null
    }
    private val _cancelBidsResultLiveData = MutableLiveData<CancelBidResult?>()
    fun cancelBidsResultLiveData(): LiveData<CancelBidResult?> = _cancelBidsResultLiveData
    enum class CancelBidResult {
        SUCCESS,
        FAILURE
    }
    /**
     * Starts empty, so cancelBids does nothing until a selection is set.
     */
    private var selectedBids = emptyList<Bids>()
    fun updateSelectedBids(bids: List<Bids>) {
        this.selectedBids = bids
    }
    fun cancelBids() {
        // Returns before the loader is shown, so an empty selection produces no loader, request or
        // result.
        if (selectedBids.isEmpty()) return
        loaderLiveData.value = true
        val requestIds = selectedBids.map { it.requestId }
        val params = CancelOrdersParams(requestIds = requestIds)
        cancelOrdersUseCase(params) { result ->
            result.either(
                fnL = {
                    errorLiveData.value = it
                    cancelBidsFailure()
                    it
                },
                fnR = {
                    if (it.resCode == 0) {
                        _cancelBidsResultLiveData.value = CancelBidResult.SUCCESS
                        // Resetting to null right away keeps an observer that attaches later from
                        // receiving the old result again.
                        _cancelBidsResultLiveData.value = null
                    } else {
                        cancelBidsFailure()
                    }
                }
            )
        }
    }
    /**
     * Shared by the error branch and the nonzero resCode branch, and it also hides the loader.
     */
    private fun cancelBidsFailure() {
        _cancelBidsResultLiveData.value = CancelBidResult.FAILURE
        _cancelBidsResultLiveData.value = null
        loaderLiveData.value = false
    }
    override fun onCleared() {
        // Disposes both use cases before the base cleanup runs.
        myBidsInDayUseCase.dispose()
        cancelOrdersUseCase.dispose()
        super.onCleared()
    }
}
