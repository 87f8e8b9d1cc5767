/*
 * Drives the assignment confirmation screen: each public method sets its own stream to Loading,
 * then runs a use case in viewModelScope and posts Success or Error to that same stream. The four
 * streams are independent, so OTP generation, terms download, user file download and terms
 * acceptance can be called in any order. Observers read the public LiveData views, and only this
 * class writes the private SingleLiveEvent fields behind them.
 */
package kz.calsavo.app.ui.assignment.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.auth.GenerateOtpUseCase

class AssignmentConfirmationViewModel(
    private val generateOtpUseCase: GenerateOtpUseCase,
    private val agreementConfirmationTermsUseCase: AssignmentConfirmationTermsUseCase,
    private val assignmentTermsAcceptationUseCase: AssignmentTermsAcceptationUseCase,
    private val getAssignmentUserFileUseCase: GetAssignmentUserFileUseCase
): ViewModel() {

    /**
     * Emits the outcome of requesting a one-time code, and success carries no payload.
     */
    val otpLiveData : LiveData<Resource<Unit>>
        get() = _otpLiveData
    private val _otpLiveData = SingleLiveEvent<Resource<Unit>>()

    val termsLiveData: LiveData<Resource<ByteArray>>
    get() = _termsLiveData
    private val _termsLiveData = SingleLiveEvent<Resource<ByteArray>>()

    val termsAcceptationLiveData: LiveData<Resource<Unit>>
    get() = _termsAcceptationLiveData
    private val _termsAcceptationLiveData = SingleLiveEvent<Resource<Unit>>()

    /**
     * Carries the fully read bytes of the file fetched by getAssignmentUserFile.
     */
    val managerFileLiveData: LiveData<Resource<ByteArray>>
    get() = _managerFileLiveData
    private val _managerFileLiveData = SingleLiveEvent<Resource<ByteArray>>()

    fun generateOtp(assignmentId: String){
        // Loading is set before the coroutine starts, so observers see it ahead of the result.
        _otpLiveData.value = Resource.Loading
        viewModelScope.launch {
            // The code is tied to this assignment through operationId and is requested for the
            // OTP_CONFIRM scope on the phone number in ProfileStorage.
            val params = GenerateOtpUseCase.Params(
                phone = ProfileStorage.getPhone(),
                scope = listOf("OTP_CONFIRM"),
                operationId = assignmentId
            )
            // The result comes back through a callback rather than as a return value, and each
            // branch writes the same stream.
            generateOtpUseCase.invoke(params){
                it.onSuccess {
                    _otpLiveData.value = Resource.Success(Unit)
                }
                it.onFailure {error ->
                    _otpLiveData.value = Resource.Error(error)
                }
            }
        }
    }

    fun acceptTerms() {
        _termsAcceptationLiveData.value = Resource.Loading
        viewModelScope.launch {
            val result = assignmentTermsAcceptationUseCase.invoke()

            result.onFailure {
                _termsAcceptationLiveData.value = Resource.Error(it)
            }

            result.onSuccess {
                _termsAcceptationLiveData.value = Resource.Success(it)
            }
        }
    }

    fun getAssignmentUserFile(id: String) {
        _managerFileLiveData.value = Resource.Loading
        viewModelScope.launch {
            val result = getAssignmentUserFileUseCase.invoke(id)

            result.onFailure {
                _managerFileLiveData.value = Resource.Error(it)
            }

            result.onSuccess {
                // The body is read completely into memory, and use closes the stream afterwards
                // even if reading throws.
                _managerFileLiveData.value = Resource.Success(it.byteStream().use { stream -> stream.readBytes() })
            }
        }
    }

    fun getTerms() {
        _termsLiveData.value = Resource.Loading
        viewModelScope.launch {
            val result = agreementConfirmationTermsUseCase.invoke()

            result.onFailure {
                _termsLiveData.value = Resource.Error(it)
            }

            result.onSuccess {
                _termsLiveData.value = Resource.Success(it)
            }
        }
    }
}
