/*
 * Saves a prepared transfer as a named template through one of two use cases and reports progress
 * on a single event. Both entry points take the same path. They post Loading and call the use case
 * inside viewModelScope. On Right they refresh the template list and post Success, and on Left
 * they post Error with the failure value. Both methods write to the same event, so an observer
 * cannot tell which save produced a given result.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.transfers.template.FetchTransfersTemplatesUseCase
import kz.calsavo.app.domain.transfers.template.SaveGoldenCrownTransferUseCase
import kz.calsavo.app.domain.transfers.template.SaveTransferUseCaseV2

import timber.log.Timber

class SaveTransferTemplatesViewModel(
    private val saveTransferUseCase: SaveTransferUseCaseV2,
    private val saveGoldenCrownTransferUseCase: SaveGoldenCrownTransferUseCase,
    private val fetchTransfersTemplatesUseCase: FetchTransfersTemplatesUseCase
) : ViewModel() {

    /**
     * Only this class posts to this mutable event, and observers see it through the read-only
     * LiveData below.
     */
    private val _saveTransferToTemplateEvent = SingleLiveEvent<Resource<Unit>>()
    val saveTransferToTemplatesEvent: LiveData<Resource<Unit>> get() = _saveTransferToTemplateEvent

    fun saveTransferToTemplate(transferId: String, transferName: String) {
        viewModelScope.launch {
            _saveTransferToTemplateEvent.value = Resource.Loading

            // Right means the template was stored and Left holds the failure value.
            val result = saveTransferUseCase(transferId, transferName)

            when (result) {
                is Either.Right -> {
                    // reload templates on success
                    fetchTransfersTemplatesUseCase(isSilent = false)
                    // Success is posted after the template refresh call, so observers react only
                    // once the reload has been requested.
                    _saveTransferToTemplateEvent.value = Resource.Success(Unit)
                }
                is Either.Left -> {
                    // The failure value need not be a Throwable, so it is logged only when it is
                    // one; Error is posted in either case.
                    if (result.a is Throwable) {
                        Timber.e(result.a, "Either#onFailure called")
                    }
                    _saveTransferToTemplateEvent.value = Resource.Error(result.a)
                }
            }
        }
    }

    fun saveGoldenCrownTransferToTemplate(transferId: String, templateName: String) {
        viewModelScope.launch {
            _saveTransferToTemplateEvent.value = Resource.Loading

            // The golden-crown use case takes its arguments as one Params object instead of two
            // separate values.
            val params = SaveGoldenCrownTransferUseCase.Params(
                transferId = transferId,
                templateName = templateName
            )
            val result = saveGoldenCrownTransferUseCase(params)

            when (result) {
                is Either.Right -> {
                    // reload templates on success
                    fetchTransfersTemplatesUseCase(isSilent = false)
                    _saveTransferToTemplateEvent.value = Resource.Success(Unit)
                }
                is Either.Left -> {
                    if (result.a is Throwable) {
                        Timber.e(result.a, "Either#onFailure called")
                    }
                    _saveTransferToTemplateEvent.value = Resource.Error(result.a)
                }
            }
        }
    }
}
