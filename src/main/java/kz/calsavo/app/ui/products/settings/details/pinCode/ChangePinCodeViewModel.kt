/*
 * Drives the pin-change screen: it requests a one-time code for the profile's stored phone and
 * submits the new pin, reporting each call as Loading followed by Error or Success on its own
 * event stream. Both use cases are disposed when the view model is cleared.
 */
package kz.calsavo.app.ui.products.settings.details.pinCode

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.auth.GenerateOtpUseCase

class ChangePinCodeViewModel(
    private val changePinCodeUseCase: ChangePinCodeUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase
) : ViewModel() {
    private val _generateOtpLiveData = SingleLiveEvent<Resource<Unit>>()
    val generateOtpLiveData: LiveData<Resource<Unit>> get() = _generateOtpLiveData

    private val _changePinLiveData = SingleLiveEvent<Resource<Unit>>()
    val changePinLiveData: LiveData<Resource<Unit>> get() = _changePinLiveData

    /**
     * Sets Loading first; on completion the failure branch posts Error and the success branch
     * posts Success, and the scope is wrapped as a one-item list.
     */
    fun generateOtp(scope : String) {
        _generateOtpLiveData.value = Resource.Loading
        generateOtpUseCase(
            GenerateOtpUseCase.Params(
                phone = ProfileStorage.phone,
                scope = listOf(scope),
            )
        ) {
            it.either(
                {
                    _generateOtpLiveData.value = Resource.Error(it)
                    it
                },
                {
                    _generateOtpLiveData.value = Resource.Success(Unit)
                }
            )
        }
    }

    /**
     * Same Loading-then-result pattern as generateOtp, on the change-pin stream.
     */
    fun changePinCode(pinCode: String, id: String) {
        _changePinLiveData.value = Resource.Loading
        changePinCodeUseCase(ChangePinCodeParams(pinCode, id)) {
            it.either(
                {
                    _changePinLiveData.value = Resource.Error(it)
                    it
                },
                {
                    _changePinLiveData.value = Resource.Success(Unit)
                }
            )
        }
    }

    /**
     * Disposes both use cases before the base cleanup, tying any pending request to this view
     * model's lifetime.
     */
    override fun onCleared() {
        generateOtpUseCase.dispose()
        changePinCodeUseCase.dispose()
        super.onCleared()
    }
}
