/*
 * Drives the bids parent screen with two separate requests, each posting Loading first and then
 * Error or Success from a use case callback. The last closed order request wraps the order with a
 * flag telling whether its state date falls on the current calendar day. The access request chains
 * two use cases: the accounts lookup starts only after the access lookup succeeds, and a failure
 * in either ends the chain with Error. All three use cases are disposed when the ViewModel is
 * cleared.
 */
package kz.calsavo.app.ui.exchange.bids.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import java.util.Calendar
import java.util.Date
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.ui.exchange.home.usecases.AccessResult
import kz.calsavo.app.ui.exchange.home.usecases.GetAccessUseCase
import kz.calsavo.app.ui.exchange.home.usecases.LastClosedOrderParams
import kz.calsavo.app.ui.exchange.home.usecases.LastClosedOrderResult
import kz.calsavo.app.ui.exchange.home.usecases.LastClosedOrderUseCase
import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchangeUseCase

class ExchangeBidsParentViewModel(
    private val lastClosedOrderUseCase: LastClosedOrderUseCase,
    private val getAccessUseCase: GetAccessUseCase,
    private val userAccountsExchangeUseCase: UserAccountsExchangeUseCase
) : ViewModel() {

    private val _lastOrderLiveData = SingleLiveEvent<Resource<LastOrderData>>()
    val lastOrderLiveData: LiveData<Resource<LastOrderData>>
        get() = _lastOrderLiveData

    private val _accessLiveData = SingleLiveEvent<Resource<AccessAccountResult>>()
    val accessLiveData: LiveData<Resource<AccessAccountResult>>
        get() = _accessLiveData

    /**
     * isFromAllOrders is passed through unchanged in the params.
     */
    fun getLastOrder(instrumentId: Int, isFromAllOrders: Boolean) {
        _lastOrderLiveData.value = Resource.Loading
        val params = LastClosedOrderParams(instrumentId, isFromAllOrders)
        lastClosedOrderUseCase.invoke(params) {
                // either takes the failure handler first and the success handler second; the
                // failure lambda posts Error and then yields the failure itself.
                it.either(
                { failure ->
                    _lastOrderLiveData.value = Resource.Error(failure)
                    failure
                },
                ::onLastOrderResult
            )
        }
    }

    fun getAccessAndUserAccounts(baseCurrencyCode: String, quoteCurrencyCode: String) {
        _accessLiveData.value = Resource.Loading
        // Set in the access callback and read later in the nested accounts callback, so it carries
        // the access answer into the Success value.
        var hasAccess = false
        getAccessUseCase.invoke {
            it.either(
                { failure ->
                    _accessLiveData.value = Resource.Error(failure)
                    failure
                },
                { result: AccessResult ->
                    hasAccess = result.resultCode == 1
                    userAccountsExchangeUseCase.invoke {
                        it.either(
                            {
                                _accessLiveData.value = Resource.Error(it)
                                it
                            },
                            { result ->
                                val accountCurrencies = listOf(baseCurrencyCode, quoteCurrencyCode).count { code ->
                                    result.any { it.accountCurrency == code }
                                }
                                // The arguments are positional: hasAccess fills the first field
                                // and the both-currencies check fills the second.
                                _accessLiveData.value = Resource.Success(
                                    AccessAccountResult(
                                        hasAccess, accountCurrencies == 2
                                    )
                                )
                            }
                        )
                    }
                }
            )
        }
    }

    private fun onLastOrderResult(result: LastClosedOrderResult) {
        val resultDate = result.stateDate
        val isLoadedToday =
            resultDate?.let { checkDates(it) } ?: false

        _lastOrderLiveData.value = Resource.Success(
            LastOrderData(isLoadedToday, result)
        )
    }

    /**
     * Compares year, month and day of month of the date with the current moment, both read through
     * Calendar's default time zone. Time of day is ignored, so 00:05 and 23:50 on the same date
     * match.
     */
    private fun checkDates(resultDate: Date): Boolean {
        val todayCalendar = Calendar.getInstance()
        todayCalendar.time = Date()

        val today = todayCalendar.get(Calendar.YEAR)
        val month = todayCalendar.get(Calendar.MONTH)
        val day = todayCalendar.get(Calendar.DAY_OF_MONTH)

        // Date of last order
        val lastOrderDate = Calendar.getInstance()
        lastOrderDate.time = resultDate
        val checkYear = lastOrderDate.get(Calendar.YEAR)
        val checkMonth = lastOrderDate.get(Calendar.MONTH)
        val checkDay = lastOrderDate.get(Calendar.DAY_OF_MONTH)

        return today == checkYear && month == checkMonth && day == checkDay
    }

    /**
     * Disposes each use case before the base cleanup runs.
     */
    override fun onCleared() {
        lastClosedOrderUseCase.dispose()
        getAccessUseCase.dispose()
        userAccountsExchangeUseCase.dispose()
        super.onCleared()
    }
}
