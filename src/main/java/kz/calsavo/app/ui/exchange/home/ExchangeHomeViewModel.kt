/*
 * Loads trading instruments, the best rate with the last closed order, and the user's access with
 * their exchange accounts, publishing each result as a Resource on its own LiveData. Paired loads
 * run in sequence: the second request starts only from the success branch of the first, so a
 * first-step error ends the chain. Every value is written through a private SingleLiveEvent that
 * the view can read only as LiveData. All five use cases are disposed together when the ViewModel
 * is cleared.
 */
package kz.calsavo.app.ui.exchange.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.entity.exchange.FinancialInstrument
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateParams
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateResult
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateUseCase
import kz.calsavo.app.ui.exchange.home.usecases.FinancialInstrumentsUseCase
import kz.calsavo.app.ui.exchange.home.usecases.GetAccessUseCase
import kz.calsavo.app.ui.exchange.home.usecases.LastClosedOrderParams
import kz.calsavo.app.ui.exchange.home.usecases.LastClosedOrderResult
import kz.calsavo.app.ui.exchange.home.usecases.LastClosedOrderUseCase
import kz.calsavo.app.ui.exchange.home.usecases.OperationType
import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchangeUseCase

class ExchangeHomeViewModel(
    private val financialInstrumentsUseCase: FinancialInstrumentsUseCase,
    private val bestExchangeRateUseCase: BestExchangeRateUseCase,
    private val lastClosedOrderUseCase: LastClosedOrderUseCase,
    private val getAccessUseCase: GetAccessUseCase,
    private val userAccountsExchangeUseCase: UserAccountsExchangeUseCase
) : ViewModel() {
    /**
     * Each private mutable event is matched by a getter-only LiveData below, so only this class
     * can post values.
     */
    private val _getFinancialInstrumentsDataLiveData =
        SingleLiveEvent<Resource<List<FinancialInstrument>>>()
    val getFinancialInstrumentsLiveData: LiveData<Resource<List<FinancialInstrument>>>
        get() = _getFinancialInstrumentsDataLiveData

    private val _getBestRateLiveData = SingleLiveEvent<Resource<BestExchangeRateResult>>()
    val getBestRateLiveData: LiveData<Resource<BestExchangeRateResult>>
        get() = _getBestRateLiveData

    private val _getLastOrderLiveData = SingleLiveEvent<Resource<LastClosedOrderResult>>()
    val getLastOrderLiveData: LiveData<Resource<LastClosedOrderResult>>
        get() = _getLastOrderLiveData

    private val _getAccessLiveData = SingleLiveEvent<Resource<Boolean>>()
    val getAccessLiveData: LiveData<Resource<Boolean>> get() = _getAccessLiveData

    private val _getUserAccountsExchangeLiveData = SingleLiveEvent<Resource<Boolean>>()
    val getUserAccountsExchangeLiveData: LiveData<Resource<Boolean>>
        get() = _getUserAccountsExchangeLiveData

    /**
     * Does the same work as getFinancialInstruments and writes to the same stream; neither method
     * posts Loading first, unlike the other loaders.
     */
    fun backgroundRefresh() = financialInstrumentsUseCase {
        it.either({ error ->
            _getFinancialInstrumentsDataLiveData.value = Resource.Error(error)
            error
        }, { result ->
            _getFinancialInstrumentsDataLiveData.value = Resource.Success(result)
        })
    }
    fun getFinancialInstruments() = financialInstrumentsUseCase {
        it.either({ error ->
            _getFinancialInstrumentsDataLiveData.value = Resource.Error(error)
            error
        }, { result ->
            _getFinancialInstrumentsDataLiveData.value = Resource.Success(result)
        })
    }

    /**
     * The best-rate request runs first and the last-order request is made only after it succeeds.
     */
    fun getBestRateAndLastOrder(
        instrumentId: Int,
        operationType: OperationType,
        allOrders: Boolean
    ) {
        // Both streams get Loading before the first request, so a best-rate error leaves the
        // last-order stream at Loading with no request made.
        _getBestRateLiveData.value = Resource.Loading
        _getLastOrderLiveData.value = Resource.Loading
        val bestRateParams = BestExchangeRateParams(instrumentId, operationType)
        bestExchangeRateUseCase(bestRateParams) { bestExchangeRateOutcome ->
            bestExchangeRateOutcome.either({ error ->
                onBestRateError(error)
            }, {
                _getBestRateLiveData.value = Resource.Success(it)
                val lastOrderParams = LastClosedOrderParams(instrumentId, allOrders)
                lastClosedOrderUseCase(lastOrderParams) { lastClosedOrderOutcome ->
                    lastClosedOrderOutcome.either({ error ->
                        onLastClosedOrderError(error)
                    }, {
                        _getLastOrderLiveData.value = Resource.Success(it)
                    })
                }
            })
        }
    }

    /**
     * Access is checked first; the accounts request runs only after access succeeds, whatever
     * hasAccess turns out to be.
     */
    fun getAccessAndUserAccounts(baseCurrencyCode: String, quoteCurrencyCode: String) {
        _getAccessLiveData.value = Resource.Loading
        _getUserAccountsExchangeLiveData.value = Resource.Loading
        getAccessUseCase { accessOutcome ->
            accessOutcome.either({error ->
                onAccessResultError(error)
            }, { accessResult ->
                val hasAccess = when (accessResult.resultCode) {
                    // Only resultCode 1 grants access; any other code, such as 0 or 2, gives
                    // false.
                    1 -> true
                    else -> false
                }
                _getAccessLiveData.value = Resource.Success(hasAccess)
                userAccountsExchangeUseCase { userAccountsExchangeOutcome ->
                    userAccountsExchangeOutcome.either({ error ->
                        onAccountsExchangeError(error)
                    }, { result ->
                        val accountsCount = result.map { it.accountCurrency }.distinct().count {
                            // Counts distinct account currencies that equal either code of the
                            // pair, so the check below is true only when both currencies are
                            // present; any other result gives false.
                            it == baseCurrencyCode || it == quoteCurrencyCode
                        }
                        // The user needs accounts in both currencies of the pair
                        val hasBothAccounts = accountsCount == 2
                        // Accounts in KZT, KZT, USD and EUR with pair USD/KZT give the distinct
                        // currencies KZT, USD and EUR, of which two match, so true. With USD/RUB
                        // only USD matches, giving 1 and false. When the base and quote codes are
                        // equal the count can be at most 1, so the result is always false.
                        _getUserAccountsExchangeLiveData.value = Resource.Success(hasBothAccounts)
                    })
                }
            })
        }
    }

    /**
     * Refreshes only the last closed order. It sets only that stream to Loading and leaves the
     * best-rate stream unchanged.
     */
    fun getLastClosedOrder(instrumentId: Int, allOrders: Boolean) {
        _getLastOrderLiveData.value = Resource.Loading
        val lastOrderParams = LastClosedOrderParams(instrumentId, allOrders)
        lastClosedOrderUseCase(lastOrderParams) { lastClosedOrderOutcome ->
            lastClosedOrderOutcome.either({ error ->
                onLastClosedOrderError(error)
            }, {
                _getLastOrderLiveData.value = Resource.Success(it)
            })
        }
    }

    /**
     * Each error helper writes Error to its own stream only, so the other stream in a pair keeps
     * whatever it last held.
     */
    private fun onBestRateError(failure: Throwable) {
        _getBestRateLiveData.value = Resource.Error(failure)
    }

    private fun onLastClosedOrderError(failure: Throwable) {
        _getLastOrderLiveData.value = Resource.Error(failure)
    }

    private fun onAccessResultError(failure: Throwable) {
        _getAccessLiveData.value = Resource.Error(failure)
    }

    private fun onAccountsExchangeError(failure: Throwable) {
        _getUserAccountsExchangeLiveData.value = Resource.Error(failure)
    }

    /**
     * Disposes every injected use case, including those not used since the last request.
     */
    override fun onCleared() {
        financialInstrumentsUseCase.dispose()
        bestExchangeRateUseCase.dispose()
        lastClosedOrderUseCase.dispose()
        getAccessUseCase.dispose()
        userAccountsExchangeUseCase.dispose()
    }
}
