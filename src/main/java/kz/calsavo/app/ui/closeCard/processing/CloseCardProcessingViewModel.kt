/*
 * Runs one close-card check when the view model is created and turns the use case's stream of
 * states into a progress percentage and a final result. InProgress states only move progress,
 * while HaveBalance and Success states become a successful result holding the status and the
 * confirm screen's data. A failure in the upstream flow is published as an error result. A single
 * request id made at start links the check to the later confirm step.
 */
package kz.calsavo.app.ui.closeCard.processing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.domain.products.CheckingCloseCardState
import kz.calsavo.app.domain.products.CheckingCloseCardUseCase
import kz.calsavo.app.ui.closeCard.model.CloseCardConfirmScreenData
import kz.calsavo.app.ui.closeCard.model.CloseCardProcessingResult
import kz.calsavo.app.ui.closeCard.model.CloseCardProcessingStatus

/**
 * Progress shown once the check reports Success; InProgress values are passed through exactly as
 * the use case gives them.
 */
private const val FULL_PROGRESS_VALUE = 100

class CloseCardProcessingViewModel(
    cardExternalId: String?,
    accountId: String?,
    checkingCloseCardUseCase: CheckingCloseCardUseCase
) : ViewModel() {

    /**
     * Stays empty while the check is only reporting progress and is set on HaveBalance, Success or
     * an upstream error.
     */
    private val _closeCardResult = MutableLiveData<Resource<CloseCardProcessingResult>>()
    val closeCardResult: LiveData<Resource<CloseCardProcessingResult>> = _closeCardResult

    /**
     * Starts at 0 so observers see an empty bar before the first InProgress state arrives.
     */
    private val _progress = MutableLiveData(0)
    val progress: LiveData<Int> =_progress


    init {
        viewModelScope.launch {
            // Generated once and used both in the check request and inside the confirm screen
            // data, so both steps carry the same id.
            val requestId = UUID.randomUUID().toString()
            // The catch below handles only exceptions thrown upstream of it, turning them into an
            // error result, after which collection ends.
            checkingCloseCardUseCase.invoke(
                CheckingCloseCardUseCase.Param(
                    requestId,
                    cardExternalId,
                    accountId
                )
            )
                .catch { e ->
                    _closeCardResult.value = Resource.Error(e)
                }
                .collect {
                    // HaveBalance publishes a result without setting progress to
                    // FULL_PROGRESS_VALUE, so the bar keeps its last InProgress value.
                    when (it) {
                        is CheckingCloseCardState.InProgress -> _progress.value = it.progress

                        is CheckingCloseCardState.HaveBalance -> {
                            _closeCardResult.value = Resource.Success(
                                CloseCardProcessingResult(
                                    closeCardStatus = CloseCardProcessingStatus.HaveBalance(
                                        it.warningTitle,
                                        it.warningMessage
                                    ),
                                    closeCardConfirmScreenData = CloseCardConfirmScreenData(
                                        requestId,
                                        it.profileId,
                                        it.cardsToClose
                                    )
                                )
                            )
                        }

                        is CheckingCloseCardState.Success -> {
                            // Progress is set before the result, so an observer reacting to
                            // success already sees a full bar.
                            _progress.value = FULL_PROGRESS_VALUE
                            _closeCardResult.value = Resource.Success(
                                CloseCardProcessingResult(
                                    closeCardStatus = CloseCardProcessingStatus.Success,
                                    closeCardConfirmScreenData = CloseCardConfirmScreenData(
                                        requestId,
                                        it.profileId,
                                        it.cardsToClose
                                    )
                                )
                            )
                        }
                    }
                }
        }
    }
}
