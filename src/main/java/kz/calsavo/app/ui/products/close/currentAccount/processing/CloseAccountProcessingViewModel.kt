/*
 * Turns the use case's stream of order statuses into screen states posted on a single-event
 * LiveData. Each call first posts zero progress. Each pending status then adds ten, capped at 99
 * so the bar cannot read complete before success. Every other status, and any exception from the
 * stream, maps to its matching state.
 */
package kz.calsavo.app.ui.products.close.currentAccount.processing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.math.min
import kotlinx.coroutines.launch
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.ui.products.close.currentAccount.data.CloseAccountOrderErrorEnum
import kz.calsavo.app.ui.products.close.currentAccount.usecase.CloseAccountStatusUseCase
import timber.log.Timber

class CloseAccountProcessingViewModel(
    private val closeAccountStatusUseCase: CloseAccountStatusUseCase
) : ViewModel() {

    val stateLiveData = SingleLiveEvent<CloseAccountProcessingState>()

    fun checkOrderStatus(orderId: String) {
        // Set before the coroutine starts, so the first pending status counts up from zero rather
        // than from an earlier run.
        stateLiveData.value = CloseAccountProcessingState.InProgress(INITIAL_PROGRESS)
        viewModelScope.launch {
            try {
                closeAccountStatusUseCase.getOrderedAccountStatus(orderId).collect { status ->
                    var currentProgress = (stateLiveData.value as? CloseAccountProcessingState.InProgress)?.progress ?: 0
                    val state: CloseAccountProcessingState = when (status) {
                        is CloseAccountStatusUseCase.Status.InProgress -> {
                            currentProgress += 10
                            // Example: at 90, another pending status gives 100, which is shown as
                            // 99.
                            CloseAccountProcessingState.InProgress(min(currentProgress, MAX_PROGRESS))
                        }
                        is CloseAccountStatusUseCase.Status.Error -> {
                            CloseAccountProcessingState.Error(
                                title = status.error?.title,
                                message = status.error?.message,
                                isBalancePresence = status.error?.code == CloseAccountOrderErrorEnum.BALANCE_PRESENCE_ERROR
                            )
                        }
                        is CloseAccountStatusUseCase.Status.AnthillError -> {
                            CloseAccountProcessingState.AntHillError(status.anthillMessage)
                        }
                        is CloseAccountStatusUseCase.Status.Done -> {
                            CloseAccountProcessingState.Success
                        }
                        is CloseAccountStatusUseCase.Status.TimeOut -> {
                            CloseAccountProcessingState.TimeOut
                        }
                    }
                    stateLiveData.value = state
                }
            } catch (e: Exception) {
                Timber.e(e)
                // Any failure becomes an AntHillError, whose message comes only from a
                // NetworkException's API error and is otherwise null.
                stateLiveData.value = CloseAccountProcessingState.AntHillError(getUserVisibleMessage(e))
            }
        }
    }


    private fun getUserVisibleMessage(throwable: Throwable): String? {
        return (throwable as? NetworkException)?.anthillApiError?.message
    }

    companion object {
        private const val INITIAL_PROGRESS = 0

        private const val MAX_PROGRESS = 99
    }

}
