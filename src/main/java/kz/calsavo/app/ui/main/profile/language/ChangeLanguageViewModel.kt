/*
 * Turns a language-change request into a stream of Resource events for the screen. It emits
 * Loading, waits for the use case, then emits Error or Success based on the Either result.
 */
package kz.calsavo.app.ui.main.profile.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import timber.log.Timber

class ChangeLanguageViewModel(private val changeUserLanguageUseCase: ChangeUserLanguageUseCase) :
    ViewModel() {

    private val _changeLanguageEvent = MutableLiveData<Resource<Unit>>()
    val changeLanguageEvent: LiveData<Resource<Unit>> = _changeLanguageEvent

    fun onChangeUserLanguage(language: String) {
        // Runs on viewModelScope, so the request is cancelled if the view model is cleared.
        viewModelScope.launch {
            // Emitted before the suspend call so that the observer can show the loader right away.
            _changeLanguageEvent.value = Resource.Loading
            val result = changeUserLanguageUseCase.invoke(language)
            // Left carries the failure, which is logged and then passed on as an Error.
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _changeLanguageEvent.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _changeLanguageEvent.value = Resource.Success(Unit)
            }
        }
    }
}
