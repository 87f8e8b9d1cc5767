/*
 * Drives the deposit-closing steps: fetching the closing application form, generating an OTP for
 * the stored phone number, and confirming the close order by id. Each step runs in viewModelScope
 * and reports through its own LiveData as Resource values. Either.Left is logged with Timber and
 * becomes Error; Either.Right becomes Success. The ViewModel does not enforce any order between
 * these calls. The order id for confirmation comes from the caller.
 */
package kz.calsavo.app.ui.products.close.deposit

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.model.CloseAccountType
import kz.calsavo.app.ui.products.close.currentAccount.usecase.CloseAccountStatementUseCase

import timber.log.Timber

class CloseDepositViewModel(
    private val closeAccountStatementUseCase: CloseAccountStatementUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase
) : ViewModel() {

    private val _applicationFormLiveData: MutableLiveData<Resource<String>> =
        MutableLiveData()
    val applicationFormLiveData: LiveData<Resource<String>>
        get() = _applicationFormLiveData

    private val _confirmCloseDepositLiveData: MutableLiveData<Resource<String>> =
        MutableLiveData()

    val confirmCloseDepositLiveData: LiveData<Resource<String>>
        get() = _confirmCloseDepositLiveData

    /**
     * Posts Loading, then requests the form for a DEPO type with the given account number and
     * currency. The use case returns a String, which is published unchanged; context is only
     * passed through.
     */
    fun getApplicationForm(
        context: Context,
        accountNumber: String,
        currency: String
    ) {
        _applicationFormLiveData.value = Resource.Loading
        viewModelScope.launch {
            val either = closeAccountStatementUseCase.closeAccountStatement(
                context,
                CloseAccountType.DEPO,
                accountNumber,
                currency
            )
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _applicationFormLiveData.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                _applicationFormLiveData.value = Resource.Success(either.b)
            }
        }
    }

    /**
     * Unlike the other two requests, this one posts no Loading state first. On success only the
     * orderId from the response is published, not the whole response.
     */
    fun closeDepositConfirm(orderId: String) {
        viewModelScope.launch {
            val either = closeAccountStatementUseCase.confirmCloseAccount(orderId)
            if (either is Either.Left) {
                Timber.e(either.a, "Either#onFailure called")
                _confirmCloseDepositLiveData.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                _confirmCloseDepositLiveData.value = Resource.Success(either.b.orderId)
            }
        }
    }


    /**
     * OTP results go through a SingleLiveEvent, while the form and confirmation results use plain
     * MutableLiveData.
     */
    private val _generateOtpEvent = SingleLiveEvent<Resource<Unit>>()
    val generateOtpEvent: LiveData<Resource<Unit>>
        get() = _generateOtpEvent

    /**
     * The phone number is read from ProfileStorage when the call is made, and scope is forwarded
     * unchanged. The result arrives in the callback lambda rather than as a return value.
     */
    fun generateOtp(scope: List<String>) {
        _generateOtpEvent.value = Resource.Loading
        viewModelScope.launch {
            generateOtpUseCase(GenerateOtpUseCase.Params(ProfileStorage.phone, scope)) {
                if (it is Either.Left) {
                    Timber.e(it.a, "Either#onFailure called")
                    _generateOtpEvent.value = Resource.Error(it.a)
                }
                if (it is Either.Right) {
                    _generateOtpEvent.value = Resource.Success(Unit)
                }
            }
        }
    }

    /**
     * Releases the OTP use case when the ViewModel is cleared. closeAccountStatementUseCase is not
     * disposed here.
     */
    override fun onCleared() {
        generateOtpUseCase.dispose()
        super.onCleared()
    }
}
