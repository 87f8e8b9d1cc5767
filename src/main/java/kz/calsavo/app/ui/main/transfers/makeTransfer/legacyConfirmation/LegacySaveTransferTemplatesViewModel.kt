/*
 * Saves a completed transfer as a template through one of two use cases and reports progress on a
 * single LiveData event stream. Each public method launches in viewModelScope, emits Loading and
 * then maps the Either result. Left becomes Error, and is logged first when it is a Throwable.
 * Right triggers a template list fetch and then Success. Both methods write to the same
 * SingleLiveEvent, so an observer cannot tell which method produced an emission.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation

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

@Deprecated("Rolled back at 14.10.2021")
class LegacySaveTransferTemplatesViewModel(
    private val saveTransferUseCase: SaveTransferUseCaseV2,
    private val saveGoldenCrownTransferUseCase: SaveGoldenCrownTransferUseCase,
    private val fetchTransfersTemplatesUseCase: FetchTransfersTemplatesUseCase
): ViewModel(){
    /**
     * The mutable source is written only inside this class, and observers get it read-only through
     * saveTransferToTemplatesEvent.
     */
    private val _saveTransferToTemplateEvent = SingleLiveEvent<Resource<Unit>>()

    val saveTransferToTemplatesEvent: LiveData<Resource<Unit>>
        get() = _saveTransferToTemplateEvent

    fun saveTransferToTemplate(transferId: String, transferName: String) {
        viewModelScope.launch {
            _saveTransferToTemplateEvent.value = Resource.Loading

            val result = saveTransferUseCase(transferId = transferId, transferName =  transferName)
            if (result is Either.Left) {
                val failure = result.a
                // Only Throwable failures are logged, but every Left still reaches observers as
                // Resource.Error.
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _saveTransferToTemplateEvent.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                // Refresh the cached templates list before reporting success
                fetchTransfersTemplatesUseCase(isSilent = false)
                _saveTransferToTemplateEvent.value = Resource.Success(Unit)
            }
        }
    }

    /**
     * This follows the same flow as saveTransferToTemplate, but the arguments are wrapped in
     * Params for the golden crown use case, and both outcomes go to the same event.
     */
    fun saveGoldenCrownTransferToTemplate(transferId: String, templateName: String) {
        viewModelScope.launch {
            _saveTransferToTemplateEvent.value = Resource.Loading

            val result = saveGoldenCrownTransferUseCase(
                SaveGoldenCrownTransferUseCase.Params(
                    transferId,
                    templateName
                )
            )
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _saveTransferToTemplateEvent.value = Resource.Error(failure)
            }
            if (result is Either.Right) {
                // Refresh the cached templates list before reporting success
                fetchTransfersTemplatesUseCase(isSilent = false)
                _saveTransferToTemplateEvent.value = Resource.Success(Unit)
            }
        }
    }
}
