/*
 * Runs the create-bid screen's requests through five use cases and publishes each outcome as a
 * Resource on its own LiveData. Each request sets Loading first, except a fee request made without
 * the loader. The use case's callback then turns Either.Right into Success and Either.Left into a
 * logged Error. Best rate, balance and rate form a chain: a successful best-rate result starts
 * getBalance, and a successful balance starts getRate, so a failure at any step stops the later
 * ones. onCleared disposes all five use cases.
 */
package kz.calsavo.app.ui.exchange.bids.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.ui.exchange.bids.create.usecases.BalanceResult
import kz.calsavo.app.ui.exchange.bids.create.usecases.CalculateFeeParams
import kz.calsavo.app.ui.exchange.bids.create.usecases.CalculateFeeUseCase
import kz.calsavo.app.ui.exchange.bids.create.usecases.FeeResult
import kz.calsavo.app.ui.exchange.bids.create.usecases.GetBalanceUseCase
import kz.calsavo.app.ui.exchange.bids.create.usecases.GetRateParams
import kz.calsavo.app.ui.exchange.bids.create.usecases.GetRateUseCase
import kz.calsavo.app.ui.exchange.bids.create.usecases.RateResult
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateParams
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateResult
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateUseCase
import kz.calsavo.app.ui.exchange.home.usecases.OperationType
import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchange
import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchangeUseCase
import timber.log.Timber

class CreateBidViewModel(
    private val getRateUseCase: GetRateUseCase,
    private val getBalanceUseCase: GetBalanceUseCase,
    private val bestExchangeRateUseCase: BestExchangeRateUseCase,
    private val userAccountsExchangeUseCase: UserAccountsExchangeUseCase,
    private val calculateFeeUseCase: CalculateFeeUseCase
): BaseViewModel() {

    /**
     * Plain MutableLiveData keeps the last accounts value, so an observer that attaches later
     * receives it without another request.
     */
    private val _userAccountsLiveData = MutableLiveData<Resource<List<UserAccountsExchange>>>()
    private val _bestExchangeRateLiveData = SingleLiveEvent<Resource<BestExchangeRateResult>>()
    private val _balanceLiveData = SingleLiveEvent<Resource<BalanceResult>>()
    private val _rateLiveData = SingleLiveEvent<Resource<RateResult>>()
    private val _feeLiveData = SingleLiveEvent<Resource<FeeResult>>()

    /**
     * Read-only views of the mutable holders above, so only this class can post values.
     */
    val userAccountsLiveData: LiveData<Resource<List<UserAccountsExchange>>> get() = _userAccountsLiveData
    val bestExchangeRateLiveData: LiveData<Resource<BestExchangeRateResult>> get() = _bestExchangeRateLiveData
    val balanceLiveData: LiveData<Resource<BalanceResult>> get() = _balanceLiveData
    val rateLiveData: LiveData<Resource<RateResult>> get() = _rateLiveData
    val feeLiveData: LiveData<Resource<FeeResult>> get() = _feeLiveData

    /**
     * Loading is set on the main-thread value before the use case starts, so observers always see
     * Loading before Success or Error.
     */
    fun getUserAccounts() {
        _userAccountsLiveData.value = Resource.Loading
        userAccountsExchangeUseCase(
            onResult = { result ->
                if (result is Either.Right) {
                    _userAccountsLiveData.value = Resource.Success(result.b)
                }
                if (result is Either.Left) {
                    Timber.e(result.a, "Either#onFailure called")
                    _userAccountsLiveData.value = Resource.Error(result.a)
                }
            }
        )
    }

    /**
     * The account is not part of the best-rate request. It is only carried forward to getBalance.
     * For example, instrumentId 3 with an operation type gives BestExchangeRateParams(3, type). On
     * success this leads to getBalance(account, 3, type) and then getRate(3, type).
     */
    fun getBestExchangeRateBalanceRate(
        account: String,
        instrumentId: Int,
        operationType: OperationType
    ) {
        val bestExchangeRateParams =
            BestExchangeRateParams(instrumentId, operationType)
        _bestExchangeRateLiveData.value = Resource.Loading
        bestExchangeRateUseCase(
            bestExchangeRateParams,
            onResult = { result ->
                if (result is Either.Left) {
                    Timber.e(result.a, "Either#onFailure called")
                    _bestExchangeRateLiveData.value = Resource.Error(result.a)
                }
                if (result is Either.Right) {
                    _bestExchangeRateLiveData.value = Resource.Success(result.b)
                    // Chain the balance request once the best rate is known
                    getBalance(account, instrumentId, operationType)
                }
            }
        )
    }

    /**
     * Only the account goes to the balance use case. instrumentId and operationType are held for
     * the chained getRate call. If this is called directly, it still triggers getRate on success.
     */
    fun getBalance(
        account: String,
        instrumentId: Int,
        operationType: OperationType
    ) {
        _balanceLiveData.value = Resource.Loading
        getBalanceUseCase(
            account,
            onResult = { result ->
                if (result is Either.Right) {
                    _balanceLiveData.value = Resource.Success(result.b)
                    // Chain the rate request once the balance is loaded
                    getRate(instrumentId, operationType)
                }
                if (result is Either.Left) {
                    Timber.e(result.a, "Either#onFailure called")
                    _balanceLiveData.value = Resource.Error(result.a)
                }
            }
        )
    }

    /**
     * This is the last step of the chain and starts no further request. It also works when called
     * on its own.
     */
    fun getRate(
        instrumentId: Int,
        operationType: OperationType
    ) {
        val getRateParams = GetRateParams(instrumentId, operationType)
        _rateLiveData.value = Resource.Loading
        getRateUseCase(
            getRateParams,
            onResult = { result ->
                if (result is Either.Right) {
                    _rateLiveData.value = Resource.Success(result.b)
                }
                if (result is Either.Left) {
                    Timber.e(result.a, "Either#onFailure called")
                    _rateLiveData.value = Resource.Error(result.a)
                }
            }
        )
    }

    /**
     * Fee requests stand apart from the chain and can run at any time with the current amount.
     */
    fun calculateFee(
        instrumentId: Int,
        amount: Double,
        operationType: OperationType,
        showLoader: Boolean
    ) {
        // When showLoader is false, Loading is skipped and the previous fee value stays until
        // Success or Error replaces it. This lets callers recalculate without a loading state.
        if (showLoader) {
            _feeLiveData.value = Resource.Loading
        }
        val calculateFeeParams = CalculateFeeParams(instrumentId, amount, operationType)
        calculateFeeUseCase(
            calculateFeeParams,
            onResult = { result ->
                if (result is Either.Right) {
                    _feeLiveData.value = Resource.Success(result.b)
                }
                if (result is Either.Left) {
                    Timber.e(result.a, "Either#onFailure called")
                    _feeLiveData.value = Resource.Error(result.a)
                }
            }
        )
    }

    /**
     * All five constructor use cases are disposed here together. A use case added to the
     * constructor needs its own dispose call in this method.
     */
    override fun onCleared() {
        getRateUseCase.dispose()
        getBalanceUseCase.dispose()
        bestExchangeRateUseCase.dispose()
        userAccountsExchangeUseCase.dispose()
        calculateFeeUseCase.dispose()
    }
}
