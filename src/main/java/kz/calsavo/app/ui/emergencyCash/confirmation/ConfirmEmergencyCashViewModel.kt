/*
 * Confirms a prepared emergency cash transfer through ConfirmCashWithdrawalUseCase and publishes
 * its progress as Resource states. confirm emits Loading, then a coroutine in viewModelScope emits
 * Success or Error. The fragment observes these states through the read-only confirmLiveData.
 */
package kz.calsavo.app.ui.emergencyCash.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.entity.transfer.MakeTransferToAtm
import kz.calsavo.app.ui.emergencyCash.usecase.ConfirmCashWithdrawalUseCase
import timber.log.Timber

class ConfirmEmergencyCashViewModel(
    private val confirmCashWithdrawalUseCase: ConfirmCashWithdrawalUseCase
) : ViewModel() {

    private val _confirmLiveData = SingleLiveEvent<Resource<MakeTransferToAtm>>()
    /**
     * Exposes the mutable event only as read-only LiveData.
     */
    val confirmLiveData: LiveData<Resource<MakeTransferToAtm>>
        get() = _confirmLiveData

    fun confirm(emergencyCashTransferId: String) {
        // Set before the coroutine starts, so the loader appears before the use case runs.
        _confirmLiveData.value = Resource.Loading
        viewModelScope.launch {
            val result = confirmCashWithdrawalUseCase(emergencyCashTransferId)
            // Right carries the transfer result for the ATM code screen, and Left carries the
            // failure.
            if (result is Either.Right) {
                _confirmLiveData.value = Resource.Success(result.b)
            }
            if (result is Either.Left) {
                val failure = result.a
                // Failures are logged before being reported to the view
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _confirmLiveData.value = Resource.Error(failure)
            }
        }
    }
}
