/*
 * Runs EditLimitUseCase for a single limit change and reports it as Resource<Unit> values: Loading
 * first, then Error with the throwable or Success(Unit). The use case is disposed when the view
 * model is cleared.
 */
package kz.calsavo.app.ui.products.settings.details.limit.editLimit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent

class EditLimitViewModel(val editLimitUseCase: EditLimitUseCase) : ViewModel() {

    private val _editLimitLiveData = SingleLiveEvent<Resource<Unit>>()
    val editLimitLiveData: LiveData<Resource<Unit>>
        get() = _editLimitLiveData

    fun changeLimitValue(params: EditLimitParams) {
        _editLimitLiveData.value = Resource.Loading
        // The success value carries nothing, so Success(Unit) only signals that the change
        // completed.
        editLimitUseCase.invoke(params) {
            it.either({ throwable ->
                _editLimitLiveData.value = Resource.Error(throwable)
                throwable
            }, { _ ->
                _editLimitLiveData.value = Resource.Success(Unit)
            })
        }
    }

    override fun onCleared() {
        editLimitUseCase.dispose()
        super.onCleared()
    }
}
