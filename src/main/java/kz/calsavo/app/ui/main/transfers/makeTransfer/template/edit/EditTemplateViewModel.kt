/*
 * Runs a template edit through the edit use case and reports its progress on a single-event
 * LiveData, first Loading and then either Error or Success. On success, the templates use case is
 * called with false and must return before Success is posted.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.template.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.data.remote.model.transfers.template.SaveTransferTemplateDTO
import kz.calsavo.app.domain.transfers.template.FetchTransfersTemplatesUseCase

import timber.log.Timber

class EditTemplateViewModel(
        private val editTemplateUseCase: EditTemplateUseCase,
        private val fetchTransfersTemplatesUseCase: FetchTransfersTemplatesUseCase
): ViewModel() {

    private val _editTemplateLiveData = SingleLiveEvent<Resource<Any>>()
    val editTemplateLiveData: LiveData<Resource<Any>>
    get() = _editTemplateLiveData

    fun editTemplate(params: SaveTransferTemplateDTO){
        // Loading is set synchronously, before the coroutine starts, so observers always see it
        // ahead of the result.
        _editTemplateLiveData.value = Resource.Loading
        viewModelScope.launch {
            val result = editTemplateUseCase(params)
            if (result is Either.Left) handleError(result.a)
            if (result is Either.Right) handleSuccess(result.b)
        }
    }

    // Refreshes the template list before reporting success
    private suspend fun handleSuccess(data: Any) {
        // Whatever the fetch returns is discarded, so Success is posted even if the fetch fails.
        fetchTransfersTemplatesUseCase(false)
        _editTemplateLiveData.value = Resource.Success(data)
    }

    private fun handleError(failure: Throwable) {
        // The failure is logged with its stack trace and then passed unchanged to observers.
        Timber.e(failure, "Either#onFailure called")
        _editTemplateLiveData.value = Resource.Error(failure)
    }
}
