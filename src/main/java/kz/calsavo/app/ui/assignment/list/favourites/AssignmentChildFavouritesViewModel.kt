/*
 * Shows the user's favourite assignments and handles reordering them, removing one from favourites
 * and toggling edit mode. Each action runs its use case in viewModelScope and turns the Either
 * result into a Resource on its own stream: Left becomes Error and Right becomes Success. The list
 * is loaded once when the view model is built, and calling getList again reloads it. Edit mode is
 * plain state that only changeEditMode writes.
 */
package kz.calsavo.app.ui.assignment.list.favourites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.entity.assignments.AssignmentUpdate
import kz.calsavo.app.entity.assignments.FavouriteAssignmentListReorder
import kz.calsavo.app.ui.assignment.list.all.AssignmentListUseCase
import kz.calsavo.app.ui.assignment.list.all.Order
import timber.log.Timber

class AssignmentChildFavouritesViewModel(
    private val assignmentListUseCase: AssignmentListUseCase,
    private val updateAssignmentUseCase: UpdateAssignmentUseCase,
    private val favouriteAssignmentListReorderUseCase: FavouriteAssignmentListReorderUseCase
) : ViewModel() {

    /**
     * getList posts Loading here, then either Error or Success carrying the filtered and sorted
     * favourites.
     */
    private val _assignmentList = SingleLiveEvent<Resource<List<Order>>>()
    val assignmentList: LiveData<Resource<List<Order>>>
        get() = _assignmentList

    /**
     * Starts false; nothing in this class reads it back.
     */
    private val _isEditModeOn = MutableLiveData(false)
    val isEditModeOn: LiveData<Boolean>
        get() = _isEditModeOn

    private val _reorderList = SingleLiveEvent<Resource<Unit>>()
    val reorderList: LiveData<Resource<Unit>>
        get() = _reorderList

    private val _deleteAssignment = SingleLiveEvent<Resource<Unit>>()
    val deleteAssignment: LiveData<Resource<Unit>>
        get() = _deleteAssignment

    /**
     * Construction starts the first load, so the UI does not have to ask for it.
     */
    init {
        getList()
    }

    fun changeEditMode(value: Boolean) {
        _isEditModeOn.value = value
    }

    /**
     * Only the outcome is published: unlike the other two actions, no Loading value is posted
     * before the use case runs.
     */
    fun reorderAssignments(list: FavouriteAssignmentListReorder) {
        viewModelScope.launch {
            val result = favouriteAssignmentListReorderUseCase(list)
            if (result is Either.Left) {
                val failure = result.a
                // Only Throwable failures are logged; any other failure value still reaches
                // observers as Error.
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _reorderList.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                _reorderList.value = Resource.Success(result.b)
            }
        }
    }

    /**
     * Removal goes through the general update use case, so the body alone decides what changes on
     * the assignment.
     */
    fun deleteAssignmentFromFavouriteList(body: AssignmentUpdate) {
        _deleteAssignment.value = Resource.Loading
        viewModelScope.launch {
            val result = updateAssignmentUseCase(body)
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _deleteAssignment.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                _deleteAssignment.value = Resource.Success(result.b)
            }
        }
    }

    fun getList() {
        _assignmentList.value = Resource.Loading
        viewModelScope.launch {
            // The first argument is true and ordering is by "position" descending, but the result
            // is still filtered and sorted below, so the order shown does not depend on how the
            // use case orders its result.
            val result = assignmentListUseCase(true, "position", "DESC")
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _assignmentList.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                // Non-favourites are dropped and the rest are ordered by position, highest first;
                // for example, favourites at positions 1, 3 and 2 plus a non-favourite come out as
                // 3, 2, 1.
                _assignmentList.value = Resource.Success(result.b.orders.filter { item ->
                    item.isFavorite
                }.sortedByDescending { item ->
                    item.position
                })
            }
        }
    }
}
