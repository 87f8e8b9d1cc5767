/*
 * Loads and saves the user's exchange-account settings, exposing each of four requests as its own
 * observable stream. Each public method first posts Resource.Loading, then calls its use case with
 * a callback that turns Either.Right into Resource.Success and logs Either.Left before posting it
 * as Resource.Error. Saving adds two paths of its own: an empty selection is answered locally
 * without calling the use case, and a nonzero server result code becomes an unsuccessful
 * AccountResult inside Success rather than an Error. onCleared disposes all four use cases.
 */
package kz.calsavo.app.ui.exchange.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.R
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.ui.exchange.settings.usecases.AccountsParams
import kz.calsavo.app.ui.exchange.settings.usecases.ActualAccountUseCase
import kz.calsavo.app.ui.exchange.settings.usecases.ActualCurrencyAccount
import kz.calsavo.app.ui.exchange.settings.usecases.ActualCurrencyResult
import kz.calsavo.app.ui.exchange.settings.usecases.ActualCurrencyUseCase
import kz.calsavo.app.ui.exchange.settings.usecases.SetAccountsResult
import kz.calsavo.app.ui.exchange.settings.usecases.SetUserAccountsExchangeUseCase
import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchange
import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchangeUseCase
import timber.log.Timber

class ExchangeSettingsViewModel(
    private val actualCurrencyUseCase: ActualCurrencyUseCase,
    private val getUserAccountsExchangeUseCase: UserAccountsExchangeUseCase,
    private val setUserAccountsExchangeUseCase: SetUserAccountsExchangeUseCase,
    private val actualAccountUseCase: ActualAccountUseCase
) : ViewModel() {

    /**
     * Each mutable field is written only inside this class, while observers get the read-only
     * LiveData getter that follows it.
     */
    private val _actualAccountsLiveData: MutableLiveData<Resource<List<ActualCurrencyAccount>>> =
        SingleLiveEvent()
    val actualAccountsLiveData: LiveData<Resource<List<ActualCurrencyAccount>>> get() = _actualAccountsLiveData

    private val _actualCurrencyLiveData: MutableLiveData<Resource<ActualCurrencyResult>> =
        SingleLiveEvent()
    val actualCurrencyLiveData: LiveData<Resource<ActualCurrencyResult>> get() = _actualCurrencyLiveData

    private val _getAccountExchangeLiveData: MutableLiveData<Resource<List<UserAccountsExchange>>> =
        SingleLiveEvent()
    val getAccountExchangeLiveData: LiveData<Resource<List<UserAccountsExchange>>> get() = _getAccountExchangeLiveData

    private val _setAccountExchangeLiveData: MutableLiveData<Resource<AccountResult>> =
        SingleLiveEvent()
    val setAccountExchangeLiveData: LiveData<Resource<AccountResult>> get() = _setAccountExchangeLiveData

    fun getActualAccounts(currency: String) {
        // Loading is set before the use case runs, so observers always see a loading state ahead
        // of the Success or Error posted by the callback.
        _actualAccountsLiveData.value = Resource.Loading
        actualAccountUseCase(currency) {
            if (it is Either.Right) _actualAccountsLiveData.value = Resource.Success(it.b)
            if (it is Either.Left) {
                // The failure is logged with its throwable before being handed to the UI as
                // Resource.Error.
                Timber.e(it.a, "Either#onFailure called")
                _actualAccountsLiveData.value = Resource.Error(it.a)
            }
        }
    }

    fun getActualCurrency() {
        _actualCurrencyLiveData.value = Resource.Loading
        actualCurrencyUseCase {
            if (it is Either.Right) _actualCurrencyLiveData.value = Resource.Success(it.b)
            if (it is Either.Left) {
                Timber.e(it.a, "Either#onFailure called")
                _actualCurrencyLiveData.value = Resource.Error(it.a)
            }
        }
    }

    fun getUserAccountsExchange() {
        _getAccountExchangeLiveData.value = Resource.Loading
        getUserAccountsExchangeUseCase {
            if (it is Either.Right) _getAccountExchangeLiveData.value = Resource.Success(it.b)
            if (it is Either.Left) {
                Timber.e(it.a, "Either#onFailure called")
                _getAccountExchangeLiveData.value = Resource.Error(it.a)
            }
        }
    }

    fun setUserAccounts(params: List<AccountsParams>) {
        // An empty selection is reported as Success carrying savedSuccessfully = false and the
        // select_accounts message. No Loading is posted and the use case is never called, so the
        // screen can show a validation hint straight away.
        if (params.isEmpty()) {
            _setAccountExchangeLiveData.value =
                Resource.Success(
                    AccountResult(
                        savedSuccessfully = false,
                        errorMessage = TextResource.create(R.string.select_accounts)
                    )
                )
            return
        }
        _setAccountExchangeLiveData.value = Resource.Loading
        setUserAccountsExchangeUseCase(params) {
            // A Right result is not published directly, because onSetAccountResult must first
            // check its result code.
            if (it is Either.Right) onSetAccountResult(it.b)
            if (it is Either.Left) {
                Timber.e(it.a, "Either#onFailure called")
                _setAccountExchangeLiveData.value = Resource.Error(it.a)
            }
        }
    }

    private fun onSetAccountResult(result: SetAccountsResult) {
        // Only code 0 counts as saved. Any other code, for example 3, gives savedSuccessfully =
        // false with resultMessage as the error text, and the error is null when resultMessage is
        // null.
        val accountResult = when (result.resultCode) {
            0 -> AccountResult(savedSuccessfully = true, errorMessage = null)
            else -> AccountResult(false, errorMessage = result.resultMessage?.let {
                TextResource.create(
                    it
                )
            })
        }
        _setAccountExchangeLiveData.value = Resource.Success(accountResult)
    }

    /**
     * Outcome of a save attempt. errorMessage is null on success and can also be null on failure
     * when the server sent no message.
     */
    data class AccountResult(
        val savedSuccessfully: Boolean,
        val errorMessage: TextResource?
    )

    /**
     * All four use cases are disposed when the ViewModel is cleared, so their callbacks no longer
     * write to these streams afterwards.
     */
    override fun onCleared() {
        actualCurrencyUseCase.dispose()
        setUserAccountsExchangeUseCase.dispose()
        getUserAccountsExchangeUseCase.dispose()
        actualAccountUseCase.dispose()
    }
}
