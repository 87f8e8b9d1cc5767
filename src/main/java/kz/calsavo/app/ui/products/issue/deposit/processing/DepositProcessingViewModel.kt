/*
 * Drives the deposit processing screen. observeStatus first publishes a starting progress state,
 * then collects the order-status flow from the use case and maps each status to a
 * DepositProcessingState on stateLiveData. Pending statuses advance the bar by reading the last
 * published state, so the LiveData value serves both as output and as the progress counter. Error
 * statuses and thrown exceptions become Error states whose retry action calls observeStatus again
 * with the same order id.
 */
package kz.calsavo.app.ui.products.issue.deposit.processing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.math.min
import kz.calsavo.app.R
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.ui.products.issue.deposit.usecase.ObserveDepositOrderStatusUseCase
import kz.calsavo.app.ui.products.issue.deposit.usecase.ObserveDepositOrderStatusUseCase.Status
import timber.log.Timber

/**
 * Caps the bar one short of 100, so only the Success state signals completion.
 */
private const val MAX_PROGRESS = 99

class DepositProcessingViewModel(
    private val observeDepositOrderStatusUseCase: ObserveDepositOrderStatusUseCase,
) : ViewModel() {

    private val _stateLiveData = MutableLiveData<DepositProcessingState>()
    val stateLiveData: LiveData<DepositProcessingState> = _stateLiveData

    fun observeStatus(orderId: String) {
        // This is set synchronously before launching, so observers see zero at once, and a retry
        // restarts the bar from zero.
        _stateLiveData.value = DepositProcessingState.InProgress(INITIAL_PROGRESS)

        viewModelScope.launch {
            try {
                // Collection continues until the flow completes or throws, so later emissions
                // still replace a Success, TimeOut or Error state.
                observeDepositOrderStatusUseCase.invoke(orderId).collect { status ->
                    var progress = _stateLiveData.value.let {
                        (it as? DepositProcessingState.InProgress)?.progress ?: 0
                    }

                    _stateLiveData.value = when (status) {
                        is Status.InProgress -> {
                            // Each pending update advances the bar, kept below completion
                            progress += 6
                            // Starting from 0, updates give 6, 12, … 96; the next gives 102,
                            // clamped to 99, and every later update stays at 99.
                            DepositProcessingState.InProgress(
                                progress = min(progress, MAX_PROGRESS),
                            )
                        }

                        is Status.Error -> DepositProcessingState.Error(
                            message = status.message?.let { TextResource.create(it) } ?: TextResource.create(
                                R.string.contact_support_center
                            ),
                            retryAction = {
                                observeStatus(orderId)
                            }
                        )

                        is Status.Issued -> {
                            DepositProcessingState.Success
                        }

                        is Status.TimeOut -> {
                            DepositProcessingState.TimeOut
                        }
                    }
                }
            } catch (ex: Exception) {
                Timber.e(ex)
                // Any exception from the use case or the flow lands here and becomes a retryable
                // error, which ends this collection.
                _stateLiveData.value = DepositProcessingState.Error(
                    message = ex.userVisibleMessage
                ) {
                    observeStatus(orderId)
                }
            }
        }
    }

    /**
     * Uses the API error message when the throwable is a NetworkException that carries one,
     * otherwise the contact-support string.
     */
    private val Throwable.userVisibleMessage: TextResource
        get() {
            val networkException = this as? NetworkException
            return networkException?.anthillApiError?.message?.run { TextResource.create(this) }
                ?: TextResource.create(R.string.contact_support_center)
        }

    companion object {
        private const val INITIAL_PROGRESS = 0
    }
}
