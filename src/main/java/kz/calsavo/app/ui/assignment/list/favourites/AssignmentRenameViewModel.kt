/*
 * Runs the rename request and publishes its progress to the fragment as a Resource. Each call
 * first posts Loading. It then posts Error or Success once the use case's Either returns.
 */
package kz.calsavo.app.ui.assignment.list.favourites

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.entity.assignments.AssignmentUpdate
import timber.log.Timber

class AssignmentRenameViewModel(
    private val updateAssignmentUseCase: UpdateAssignmentUseCase
) : ViewModel() {

    private val _updateAssignment = SingleLiveEvent<Resource<Unit>>()
    val updateAssignment: LiveData<Resource<Unit>> get() = _updateAssignment

    fun updateAssignment(update: AssignmentUpdate) {
        // Set synchronously before the coroutine starts, so the fragment shows its loader at once.
        _updateAssignment.value = Resource.Loading

        // Runs in viewModelScope; if the ViewModel is cleared first, the coroutine is cancelled
        // and no result is posted.
        viewModelScope.launch {
            val either = updateAssignmentUseCase.invoke(body = update)
            if (either is Either.Left) {
                // Left holds the failure Throwable; it is logged and then passed to the fragment
                // as Error.
                Timber.e(either.a, "Either#onFailure called")
                _updateAssignment.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                _updateAssignment.value = Resource.Success(either.b)
            }
        }
    }

}
