/*
 * Runs the terms-acceptance use case and reports its progress to the UI through a single-event
 * LiveData. Loading is posted at once, then the coroutine posts Error for a Left result or Success
 * carrying the Right value.
 */
package kz.calsavo.app.ui.assignment.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import timber.log.Timber

class AssignmentAgreementViewModel(
    private val assignmentTermsAcceptationUseCase: AssignmentTermsAcceptationUseCase
) : ViewModel() {

    private val _termsAcceptationLiveData = SingleLiveEvent<Resource<Unit>>()
    val termsAcceptationLiveData: LiveData<Resource<Unit>>
        get() = _termsAcceptationLiveData

    fun acceptTerms() {
        // Set before launching so observers see Loading first, even if the use case returns at
        // once.
        _termsAcceptationLiveData.value = Resource.Loading

        viewModelScope.launch {
            // Runs in viewModelScope, so if the ViewModel is cleared the call is cancelled and no
            // result is posted.
            val result = assignmentTermsAcceptationUseCase.invoke()
            if (result is Either.Left) {
                val failure = result.a
                Timber.e(failure, "Either#onFailure called")
                _termsAcceptationLiveData.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                _termsAcceptationLiveData.value = Resource.Success(result.b)
            }
        }
    }
}
