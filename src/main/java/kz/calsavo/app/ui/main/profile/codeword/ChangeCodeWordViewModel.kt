/*
 * Backs the code-word change screen. It requests an OTP for the stored phone number, submits the
 * new code word and checks what the user types. Each action first sets Loading on its own
 * SingleLiveEvent and then sets Error or Success, so observers get one-shot results. The OTP use
 * case reports through a callback and is disposed in onCleared. The code-word change runs in
 * viewModelScope.
 */
package kz.calsavo.app.ui.main.profile.codeword

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import timber.log.Timber

class ChangeCodeWordViewModel(
    private val changeCodeWordUseCase: ChangeCodeWordUseCase,
    private val generateOtpUseCase: GenerateOtpUseCase,
) : ViewModel() {

    private val _generateOtpLiveData = SingleLiveEvent<Resource<Unit>>()

    val generateOtpLiveData: LiveData<Resource<Unit>>
        get() = _generateOtpLiveData

    private val _changeCodeWordLiveData = SingleLiveEvent<Resource<Unit>>()

    val changeCodeWordLiveData: LiveData<Resource<Unit>>
        get() = _changeCodeWordLiveData

    /**
     * Allows Latin letters, digits and a set of Cyrillic letters given as Unicode escapes.
     * Whitespace and punctuation do not match.
     */
    private val codeWordPattern = "[a-zA-Z\u0410-\u042f\u0430-\u044f0123456789\u04d9\u0493\u049b\u04a3\u04e9\u04b1\u04af\u04bb\u0456\u04d8\u0492\u049a\u04a2\u04e8\u04b0\u04ae\u04ba\u0406\u0451\u0401]+".toRegex()

    fun generateOtp(scope: List<String>) {
        _generateOtpLiveData.value = Resource.Loading
        // The phone number is read from ProfileStorage each time this is called.
        generateOtpUseCase(GenerateOtpUseCase.Params(ProfileStorage.getPhone(), scope)) {
            it.either({ throwable ->
                _generateOtpLiveData.value = Resource.Error(throwable)
                throwable
            }) {
                _generateOtpLiveData.value = Resource.Success(Unit)
            }
        }
    }

    fun changeCodeWord(codeWord: String) {
        _changeCodeWordLiveData.value = Resource.Loading
        viewModelScope.launch {
            val result = changeCodeWordUseCase(codeWord)
            if (result is Either.Left) {
                // The failure is logged before Error is posted, so the cause is recorded even if
                // no observer is active.
                Timber.e(result.a, "Either#onFailure called")
                _changeCodeWordLiveData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _changeCodeWordLiveData.value = Resource.Success(Unit)
            }
        }

    }


    fun isValidCodeWord(codeWord: String?): Boolean {
        // Null or empty input returns true, so this check only rejects text that holds a
        // disallowed character. matches needs the whole string to fit: "abc1" passes and "ab c"
        // fails.
        if (codeWord.isNullOrEmpty())
            return true
        return codeWordPattern.matches(codeWord)
    }

    override fun onCleared() {
        // The OTP use case is released before the ViewModel is cleared. The code-word coroutine
        // needs no such step because viewModelScope is cancelled on clear.
        generateOtpUseCase.dispose()
        super.onCleared()
    }
}
