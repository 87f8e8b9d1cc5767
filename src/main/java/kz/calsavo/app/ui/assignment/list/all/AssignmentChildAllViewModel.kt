package kz.calsavo.app.ui.assignment.list.all

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import timber.log.Timber

/**
 * ViewModel для [AssignmentChildAllFragment]
 */
class AssignmentChildAllViewModel(
	private val assignmentListUseCase: AssignmentListUseCase
) : ViewModel() {

	private val _assignmentList = MutableLiveData<Resource<Assignment>>()
	val assignmentList: LiveData<Resource<Assignment>>
		get() = _assignmentList

	/**
	 * The list loads once, when the ViewModel is created. A recreated fragment gets the retained
	 * value instead of refetching.
	 */
	init {
		getList()
	}

	fun getList() {
		// Установка значения Resource.Loading, чтобы показать загрузку
		_assignmentList.value = Resource.Loading

		// Tied to viewModelScope, so the request is cancelled once the ViewModel is cleared.
		viewModelScope.launch {
			// Вызов метода useCase
			// Сохранение возвращаемого набора Either
			val response = assignmentListUseCase(
				isFavorite = false,
				sortBy = "createdAt",
				sortOrder = null
			)
			// Exactly one branch matches. A Left is logged and becomes Error, a Right becomes
			// Success.
			if (response is Either.Left) {
				Timber.e(response.a, "Either#onFailure called")
				// Установка значения Resource.Error по Left значению
				// ошибка из класса Either
				_assignmentList.value = Resource.Error(response.a)
			}
			if (response is Either.Right) {
				// Установка значения Resource.Success по Right значению
				// успех из класса Either
				_assignmentList.value = Resource.Success(response.b)
			}
		}
	}
}
