/*
 * Drives the change-password screen through three separate requests: checking the current
 * password, asking for a one-time code, and saving the new password. Each public method sets its
 * event holder to Loading and calls its use case. In the use case's callback it then sets Error
 * with the failure, or Success(Unit). The screen watches the three read-only LiveData getters,
 * which return the same private holders, so it can follow each request apart. Nothing here
 * enforces the order of the steps; callers decide it.
 */
package kz.calsavo.app.ui.main.profile.password.change

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.auth.AuthByPasswordUseCase
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.auth.UpdatePasswordUseCase

class ChangePasswordViewModel(
    private val authByPasswordUseCase: AuthByPasswordUseCase,
    private val updatePasswordUseCase: UpdatePasswordUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase
) : ViewModel() {

    private val _validatePasswordLiveData: SingleLiveEvent<Resource<Unit>> = SingleLiveEvent()
    val validatePasswordLiveData: LiveData<Resource<Unit>>
        get() = _validatePasswordLiveData

    private val _generateOtpLiveData: SingleLiveEvent<Resource<Unit>> = SingleLiveEvent()
    val generateOtpLiveData: LiveData<Resource<Unit>>
        get() = _generateOtpLiveData

    private val _updatePasswordLiveData: SingleLiveEvent<Resource<Unit>> = SingleLiveEvent()
    val updatePasswordLiveData: LiveData<Resource<Unit>>
        get() = _updatePasswordLiveData

    /**
     * Works only when a phone number is stored. If getPhone() returns null nothing is emitted, not
     * even Loading, so an observer of this holder sees no change. The phone and the entered
     * password are sent with a scope list that holds one fixed value.
     */
    fun validatePassword(password: String) {
        ProfileStorage.getPhone()?.let {
            _validatePasswordLiveData.value = Resource.Loading
            authByPasswordUseCase(AuthByPasswordUseCase.Params(it, password, listOf("CHANGE_PWD_1"))) {
                it.either(
                    {failure ->
                        _validatePasswordLiveData.value = Resource.Error(failure)
                        failure
                    },
                    {_ ->
                        _validatePasswordLiveData.value = Resource.Success(Unit)
                    }
                )
            }
        }
    }

    fun updatePassword(password: String){
        _updatePasswordLiveData.value = Resource.Loading
        updatePasswordUseCase(UpdatePasswordUseCase.Params(password = password)){
            it.either(
                {failure ->
                    _updatePasswordLiveData.value = Resource.Error(failure)
                    failure
                },
                {_ ->
                    _updatePasswordLiveData.value = Resource.Success(Unit)
                }
            )
        }
    }

    /**
     * Unlike validatePassword, the stored phone is passed to the use case as is, without a null
     * check. The caller supplies the scope list.
     */
    fun generateOtp(scope: List<String>) {
        _generateOtpLiveData.value = Resource.Loading
        generateOtpUseCase(GenerateOtpUseCase.Params(phone = ProfileStorage.getPhone(), scope = scope)) {
            it.either(
                {failure ->
                    _generateOtpLiveData.value = Resource.Error(failure)
                    failure
                },
                {_ ->
                    _generateOtpLiveData.value = Resource.Success(Unit)
                }
            )
        }
    }

    override fun onCleared() {
        // Releases all three use cases when the view model is cleared, before the base class does
        // its own cleanup.
        authByPasswordUseCase.dispose()
        updatePasswordUseCase.dispose()
        generateOtpUseCase.dispose()
        super.onCleared()
    }
}
