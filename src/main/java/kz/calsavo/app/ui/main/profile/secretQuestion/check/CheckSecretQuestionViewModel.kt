/*
 * Drives the secret-question check screen by loading the user's secret question, checking the
 * typed answer, requesting a one-time password and updating the password, each through its own use
 * case. Every action first posts Loading to its own single-fire LiveData, then posts Error or
 * Success when the use case calls back. The four flows share no state beyond the phone read from
 * ProfileStorage, and onCleared disposes all four use cases.
 */
package kz.calsavo.app.ui.main.profile.secretQuestion.check

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.auth.AuthBySecretUseCase
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.auth.UpdatePasswordUseCase
import kz.calsavo.app.entity.SecretQuestion
import kz.calsavo.app.ui.main.profile.secretQuestion.check.usecase.GetSecretQuestionUseCase
import timber.log.Timber

class CheckSecretQuestionViewModel(
    private val updatePasswordUseCase: UpdatePasswordUseCase,
    private val getSecretQuestionUseCase: GetSecretQuestionUseCase,
    private val authBySecretUseCase: AuthBySecretUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase
) : ViewModel() {

    /**
     * Each mutable event holder stays private, and the screen observes only the read-only LiveData
     * exposed beside it.
     */
    private val _generateOtpLiveData = SingleLiveEvent<Resource<Unit>>()
    val generateOtpLiveData: LiveData<Resource<Unit>> get() = _generateOtpLiveData

    private val _validateSecretQuestionLiveData = SingleLiveEvent<Resource<Unit>>()
    val validateSecretQuestionLiveData: LiveData<Resource<Unit>> get() = _validateSecretQuestionLiveData

    private val _getSecretQuestionLiveData = SingleLiveEvent<Resource<SecretQuestion>>()
    val getSecretQuestionLiveData: LiveData<Resource<SecretQuestion>> get() = _getSecretQuestionLiveData

    private val _updatePasswordLiveData = SingleLiveEvent<Resource<Unit>>()
    val updatePasswordLiveData: LiveData<Resource<Unit>> get() = _updatePasswordLiveData

    fun generateOtp(scope: List<String>) {
        this._generateOtpLiveData.value = Resource.Loading
        // The phone comes from ProfileStorage rather than a parameter, so this relies on a phone
        // already held there; scope is passed through unchanged.
        this.generateOtpUseCase.invoke(GenerateOtpUseCase.Params(ProfileStorage.getPhone(), scope)) {
            // The left branch posts the failure and returns the throwable as the lambda's value,
            // while the right branch posts Success with no payload.
            it.either(
                fnL = { throwable ->
                    this._generateOtpLiveData.value = Resource.Error(throwable)
                    throwable
                },
                fnR = {
                    this._generateOtpLiveData.value = Resource.Success(Unit)
                }
            )
        }
    }

    fun getSecretQuestion(phone: String) {
        this._getSecretQuestionLiveData.value = Resource.Loading
        this.getSecretQuestionUseCase.invoke(phone) {
            // A successful call can still fail here if the response carries no question.
            it.either(
                fnL = { error ->
                    this._getSecretQuestionLiveData.value = Resource.Error(error)
                    error
                },
                fnR = { result ->
                    this._getSecretQuestionLiveData.value = result.secretQuestion
                        ?.let { Resource.Success(it) }
                        ?: run {
                            // A response whose secretQuestion is null becomes an Error carrying
                            // this exception, logged with Timber, so observers never get a Success
                            // with a null question.
                            RuntimeException("secretQuestion is Empty").let {
                                Timber.e(it)
                                Resource.Error(it)
                            }
                        }
                }
            )
        }
    }

    fun validateSecretQuestion(phone: String, password: String, scope: List<String>) {
        this._validateSecretQuestionLiveData.value = Resource.Loading
        // The typed answer is sent as the password field of AuthBySecretUseCase, together with the
        // phone and scope.
        this.authBySecretUseCase.invoke(AuthBySecretUseCase.Params(phone, password, scope)) {
            it.either(
                fnL = { error ->
                    this._validateSecretQuestionLiveData.value = Resource.Error(error)
                    error
                },
                fnR = {
                    this._validateSecretQuestionLiveData.value = Resource.Success(Unit)
                }
            )
        }
    }

    fun updatePassword(password: String) {
        this._updatePasswordLiveData.value = Resource.Loading
        // Only the new password is sent; the use case supplies no other input from this class.
        this.updatePasswordUseCase.invoke(UpdatePasswordUseCase.Params(password)) {
            it.either(
                fnL = { error ->
                    this._updatePasswordLiveData.value = Resource.Error(error)
                    error
                },
                fnR = {
                    this._updatePasswordLiveData.value = Resource.Success(Unit)
                }
            )
        }
    }

    /**
     * Disposing every use case stops pending callbacks from writing to these events after the
     * ViewModel is cleared; super is called last.
     */
    override fun onCleared() {
        this.updatePasswordUseCase.dispose()
        this.getSecretQuestionUseCase.dispose()
        this.authBySecretUseCase.dispose()
        this.generateOtpUseCase.dispose()
        super.onCleared()
    }
}
