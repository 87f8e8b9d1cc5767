/*
 * Holds the state for the open-deposit screen. On creation it starts loading the deposit group
 * list and a USD to KZT currency rate, and publishes each through its own LiveData as Loading,
 * then Success or Error. Both loads run in viewModelScope and are cancelled when the ViewModel is
 * cleared. Either load can be called again to reload, which first resets its LiveData to Loading.
 */
package kz.calsavo.app.ui.products.issue.deposit.open

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.domain.transfers.entity.CurrencyRateResult
import kz.calsavo.app.entity.AccountType
import kz.calsavo.app.entity.payment.PaymentProductType
import kz.calsavo.app.entity.registry.DepositGroup
import kz.calsavo.app.entity.transfer.TransferProductType
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyRateUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.DepositRegistryUseCase
import timber.log.Timber

class OpenDepositViewModel(
    private val productRegistryUseCase: DepositRegistryUseCase,
    private val getCurrencyRateUseCase: GetCurrencyRateUseCase
) : ViewModel() {

    private val _depositRegistriesLiveData: MutableLiveData<Resource<List<DepositGroup>>> =
        MutableLiveData()

    val depositRegistriesLiveData: LiveData<Resource<List<DepositGroup>>>
        get() = _depositRegistriesLiveData

    private val _currencyRateLiveData: MutableLiveData<Resource<CurrencyRateResult>> = MutableLiveData()
    val currencyRateLiveData: LiveData<Resource<CurrencyRateResult>> get() = _currencyRateLiveData

    init {
        // Both requests start in the constructor, and LiveData keeps the latest state, so an
        // observer that subscribes later still receives it.
        getDepositRegistries()
        getCurrencyRate()
    }

    fun getCurrencyRate() {
        // This is set synchronously before the coroutine starts, so observers see Loading before
        // any result; setValue must run on the main thread.
        _currencyRateLiveData.value = Resource.Loading
        // The arguments are passed by position, so their order must match the Params constructor.
        val params = GetCurrencyRateUseCase.Params(
            "USD",
            "KZT",
            TransferProductType.FORTE_CARD.name,
            AccountType.CARD.name,
            PaymentProductType.FORTE_ACCOUNT.name,
            AccountType.DEPO.name
        )
        viewModelScope.launch {
            val result = getCurrencyRateUseCase(params)
            // A Left result becomes Error carrying the failure unchanged; only failures that are
            // Throwable are also logged.
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _currencyRateLiveData.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                _currencyRateLiveData.value = Resource.Success(result.b)
            }
        }
    }

    fun getDepositRegistries() {
        _depositRegistriesLiveData.value = Resource.Loading
        viewModelScope.launch {
            val result = productRegistryUseCase.invoke()
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _depositRegistriesLiveData.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                // Only the depositGroups list of the registry result is exposed; the rest of that
                // result is dropped here.
                _depositRegistriesLiveData.value = Resource.Success(result.b.depositGroups)
            }
        }
    }
}
