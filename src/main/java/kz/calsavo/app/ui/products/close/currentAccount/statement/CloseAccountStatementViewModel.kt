/*
 * Runs the steps for closing a current account: fetching the statement, creating a close order,
 * requesting an OTP and confirming an order. Each step has its own event that the UI observes. A
 * method sets that event to Loading at once on the calling thread, then launches a coroutine that
 * later sets Error or Success. closeAccountOrder and confirmCloseAccount both publish the orderId
 * from their responses, and confirmCloseAccount takes an orderId as input.
 */
package kz.calsavo.app.ui.products.close.currentAccount.statement

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.model.CloseAccountType
import kz.calsavo.app.ui.products.close.currentAccount.usecase.CloseAccountStatementUseCase
import timber.log.Timber

class CloseAccountStatementViewModel(
    private val closeAccountStatementUseCase: CloseAccountStatementUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase
) : BaseViewModel() {

    /**
     * Each step has a separate event, so one step's Loading, Error or Success never overwrites
     * another's.
     */
    val closeAccountStatementLD = SingleLiveEvent<Resource<String>>()
    val closeAccountOrderLD = SingleLiveEvent<Resource<String>>()
    val confirmCloseAccountOrderLD = SingleLiveEvent<Resource<String>>()
    val otpLD = SingleLiveEvent<Resource<Unit>>()

    fun getCloseAccountStatement(context: Context, accountNumber: String, currency: String) {
        // Loading is set before the launch so observers see it before the request is sent.
        closeAccountStatementLD.value = Resource.Loading
        viewModelScope.launch {
            // The account type is always CURRENT here, and the context is passed straight through
            // to the use case.
            val result = closeAccountStatementUseCase.closeAccountStatement(context, CloseAccountType.CURRENT, accountNumber, currency)
            if (result is Either.Left) {
                val error = result.a
                Timber.e(error, "Either#onFailure called")
                error.printStackTrace()
                closeAccountStatementLD.value = Resource.Error(error)
            }
            if (result is Either.Right) {
                closeAccountStatementLD.value = Resource.Success(result.b)
            }
        }
    }

    fun closeAccountOrder(accountNumber: String) {
        closeAccountOrderLD.value = Resource.Loading

        viewModelScope.launch {
            val result = closeAccountStatementUseCase.closeAccountOrder(CloseAccountType.CURRENT, accountNumber)
            if (result is Either.Left) {
                val error = result.a
                Timber.e(error, "Either#onFailure called")
                error.printStackTrace()
                closeAccountOrderLD.value = Resource.Error(error)
            }
            if (result is Either.Right) {
                // Only the orderId from the response reaches observers.
                closeAccountOrderLD.value = Resource.Success(result.b.orderId)
            }
        }
    }

    /**
     * The scope list is passed through as given, together with the phone number that
     * ProfileStorage holds at the time of the call.
     */
    fun generateOtp(scope: List<String>) {
        otpLD.value = Resource.Loading
        viewModelScope.launch {
            // This use case returns its result through a callback instead of a return value, so
            // the event is set inside that callback.
            generateOtpUseCase.invoke(GenerateOtpUseCase.Params(ProfileStorage.phone, scope)) {
                if (it is Either.Left) {
                    val error = it.a
                    Timber.e(error, "Either#onFailure called")
                    otpLD.setValue(Resource.Error(error))
                }
                if (it is Either.Right) {
                    otpLD.setValue(Resource.Success(Unit))
                }
            }
        }
    }

    fun confirmCloseAccount(orderId: String) {
        confirmCloseAccountOrderLD.value = Resource.Loading
        viewModelScope.launch {
            val result = closeAccountStatementUseCase.confirmCloseAccount(orderId)
            if (result is Either.Left) {
                val error = result.a
                Timber.e(error, "Either#onFailure called")
                error.printStackTrace()
                confirmCloseAccountOrderLD.value = Resource.Error(error)
            }
            if (result is Either.Right) {
                // Success carries the orderId from the confirmation response, not the orderId that
                // was passed in.
                confirmCloseAccountOrderLD.value = Resource.Success(result.b.orderId)
            }
        }
    }

    /**
     * super.onCleared runs first. Then only the OTP use case is disposed here, and the statement
     * use case is not.
     */
    override fun onCleared() {
        super.onCleared()
        generateOtpUseCase.dispose()
    }
}
