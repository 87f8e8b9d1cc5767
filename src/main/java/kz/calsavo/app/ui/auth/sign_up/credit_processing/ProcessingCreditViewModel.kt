/*
 * Starts polling as soon as it is created, beginning in a Processing state with a preparation
 * title at progress 0. Each poll result updates stateLiveData, except the two statuses that end
 * polling, which go to processedLiveData instead. Retry restarts the same collection after
 * cancelling the previous one, so at most one collector runs at a time.
 */
package kz.calsavo.app.ui.auth.sign_up.credit_processing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import kz.calsavo.app.R
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.data.remote.model.product.loan.LoanStatus
import kz.calsavo.app.domain.products.loans.forteblack.LoanOrderStatus
import kz.calsavo.app.domain.products.loans.forteblack.ObserveForteBlackLoanStatusUseCase
import timber.log.Timber

/**
 * Polls the loan request until the bank either asks for a decision on the offer, asks to confirm
 * the contract (both reported once through [processedLiveData]), declines it or fails.
 */
class ProcessingCreditViewModel(
    private val requestId: String,
    private val observeLoanStatusUseCase: ObserveForteBlackLoanStatusUseCase
) : ViewModel() {

    private val _stateLiveData = MutableLiveData<ProcessingCreditState>(
        ProcessingCreditState.Processing(TextResource.create(R.string.credit_calculator_prepare_title), 0)
    )
    val stateLiveData: LiveData<ProcessingCreditState> = _stateLiveData

    private val _processedLiveData = SingleLiveEvent<LoanStatus>()
    val processedLiveData: LiveData<LoanStatus> = _processedLiveData

    /**
     * Holds the running collection so that a retry can cancel it before starting a new one.
     */
    private var observeJob: Job? = null

    init {
        observeStatus()
    }

    fun onRetryClicked() {
        observeStatus()
    }

    private fun observeStatus() {
        observeJob?.cancel()
        observeJob = viewModelScope.launch {
            try {
                // emit runs before the condition is checked, so the status that stops polling
                // still reaches collect. Error and Declined do not end the collection.
                observeLoanStatusUseCase(requestId).transformWhile { status ->
                    emit(status)
                    // Polling stops once the bank has said which screen comes next.
                    status !is LoanOrderStatus.AwaitingDecision && status !is LoanOrderStatus.AwaitingConfirmation
                }.collect { status ->
                    when (status) {
                        is LoanOrderStatus.Processing -> {
                            // Progress builds on the last Processing value and starts again from 0
                            // after an Error or Declined state; for example, 98 becomes 99 and 99
                            // stays at 99.
                            val progress = (_stateLiveData.value as? ProcessingCreditState.Processing)?.progress ?: 0
                            // One step per poll, capped below 100 until a final status arrives.
                            _stateLiveData.value = ProcessingCreditState.Processing(
                                TextResource.create(status.message),
                                (progress + 1).coerceAtMost(MAX_PROGRESS_BEFORE_FINISH)
                            )
                        }
                        is LoanOrderStatus.AwaitingDecision, is LoanOrderStatus.AwaitingConfirmation ->
                            _processedLiveData.value = status.state
                        is LoanOrderStatus.Error ->
                            _stateLiveData.value = ProcessingCreditState.Error(TextResource.create(status.message))
                        is LoanOrderStatus.Declined ->
                            _stateLiveData.value = ProcessingCreditState.Declined(TextResource.create(status.message))
                        else -> Timber.e(IllegalArgumentException("Status is not handled: $status"))
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation, whether from a retry or from the view model being cleared, is
                // rethrown so that it is not shown as an error.
                throw e
            } catch (e: Exception) {
                Timber.e(e)
                // Any other failure ends this collection and shows the generic error, from which
                // retry starts polling again.
                _stateLiveData.value = ProcessingCreditState.Error(TextResource.create(R.string.common_error))
            }
        }
    }

    private companion object {
        const val MAX_PROGRESS_BEFORE_FINISH = 99
    }
}
