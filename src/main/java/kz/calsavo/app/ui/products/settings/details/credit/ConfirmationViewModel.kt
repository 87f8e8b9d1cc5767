/*
 * Requests an OTP for the phone stored in the profile, with the caller's scope list. Progress goes
 * out as one-shot events: Loading is posted first, then the use case callback posts either Error
 * with the throwable or Success with Unit.
 */
package kz.calsavo.app.ui.products.settings.details.credit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.auth.GenerateOtpUseCase

class ConfirmationViewModel(private val generateOtpUseCase: GenerateOtpUseCase) : ViewModel() {

  private val _generateOtpLiveData = SingleLiveEvent<Resource<Unit>>()
  val generateOtpLiveData: LiveData<Resource<Unit>>
    get() = _generateOtpLiveData

  fun generateOtp(scope: List<String>) {
    // Posted before the call starts so observers can show progress until the callback replaces it.
    _generateOtpLiveData.value = Resource.Loading
    generateOtpUseCase(GenerateOtpUseCase.Params(ProfileStorage.getPhone(), scope)) {
      it.either({ throwable ->
        _generateOtpLiveData.value = Resource.Error(throwable)
        throwable
      }, { _ ->
        _generateOtpLiveData.value = Resource.Success(Unit)
      })
    }
  }

  override fun onCleared() {
    // Disposes the use case when the ViewModel is cleared.
    generateOtpUseCase.dispose()
    super.onCleared()
  }
}
