/*
 * Runs the confirmation request and exposes its outcome to the fragment. confirmAssignment
 * launches in viewModelScope, so the call is cancelled if the view model is cleared. It maps the
 * use case's Either into a Resource posted to a SingleLiveEvent. progress starts at 0 and nothing
 * here changes it.
 */
package kz.calsavo.app.ui.assignment.confirmation.processing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.api.AssignmentConfirmationRequest
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent

import timber.log.Timber

class AssignmentProcessingViewModel(
    private val confirmAssignmentUseCase: ConfirmAssignmentUseCase,
) : ViewModel() {

    /**
     * Mutable only inside the view model; observers get the read-only LiveData view below.
     */
    private val _assignmentConfirmationLiveData = SingleLiveEvent<Resource<Unit>>()
    val assignmentConfirmationLiveData: LiveData<Resource<Unit>> get() = _assignmentConfirmationLiveData

    private val _progress = MutableLiveData(0)
    val progress: LiveData<Int> get() = _progress

    fun confirmAssignment(body: AssignmentConfirmationRequest) {
        viewModelScope.launch {
            // Setting value after this suspend call is allowed because viewModelScope resumes on
            // the main thread.
            val result = confirmAssignmentUseCase(body)
            // Left carries the failure throwable, which is logged before being wrapped as
            // Resource.Error.
            if (result is Either.Left) {
                Timber.e(result.a, "Either#onFailure called")
                _assignmentConfirmationLiveData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _assignmentConfirmationLiveData.value = Resource.Success(result.b)
            }
        }
    }
}
