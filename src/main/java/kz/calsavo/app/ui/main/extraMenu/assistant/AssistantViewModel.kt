/*
 * Loads the operator's data for the assistant screen and sends two other requests whose results
 * are only logged. Each method starts its use case in viewModelScope, so the work is cancelled
 * when the ViewModel is cleared. Only getOperatorData publishes anything: it posts Loading, then
 * Success or Error, to a SingleLiveEvent that observers read through operatorLivaData.
 * setDefaultMessenger and sendClientUpdate never touch that state and report failures only through
 * Timber.
 */
package kz.calsavo.app.ui.main.extraMenu.assistant

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.assistant.AssistantData
import kz.calsavo.app.domain.assistant.GetOperatorInfoUseCase
import kz.calsavo.app.domain.assistant.SendClientUpdateUseCase
import kz.calsavo.app.domain.assistant.SetDefaultMessengerUseCase
import timber.log.Timber

class AssistantViewModel(
    private val getOperatorInfoUseCase: GetOperatorInfoUseCase,
    private val setDefaultMessenger: SetDefaultMessengerUseCase,
    private val sendClientUpdateUseCase: SendClientUpdateUseCase,
) : ViewModel() {

    /**
     * Mutable holder kept private and exposed read-only below, so only this class sets Loading,
     * Success or Error.
     */
    private val _operatorLivaData =
        SingleLiveEvent<Resource<AssistantData>>()
    val operatorLivaData: LiveData<Resource<AssistantData>> get() = _operatorLivaData

    fun getOperatorData() {
        // Loading is set on the calling thread before the coroutine starts, so observers see it
        // before any result arrives.
        _operatorLivaData.value = Resource.Loading

        viewModelScope.launch {
            val result = getOperatorInfoUseCase()

            // A Left result is logged and turned into Resource.Error, and a Right result becomes
            // Resource.Success with its payload.
            if (result is Either.Left) {
                if (result.a is Throwable) {
                    Timber.e(result.a as Throwable, "Either#onFailure called")
                }
                _operatorLivaData.value = Resource.Error(result.a as Throwable)
            }
            if (result is Either.Right) {
                _operatorLivaData.value = Resource.Success(result.b)
            }
        }
    }

    fun setDefaultMessenger(messenger: String) {
        viewModelScope.launch {
            // Explicit invoke so the use case is called rather than this method
            val result = setDefaultMessenger.invoke(messenger)

            if (result is Either.Left) {
                if (result.a is Throwable) {
                    Timber.e(result.a as Throwable, "Either#onFailure called")
                }
                // A Throwable failure is logged twice, once with the generic message and once
                // tagged with this method's name, and the UI is not told.
                Timber.e(result.a as Throwable, "setDefaultMessenger")
            }
        }
    }

    fun sendClientUpdate() {
        viewModelScope.launch {
            // Only a Left result is acted on, and a successful result is ignored.
            val result = sendClientUpdateUseCase()

            if (result is Either.Left) {
                if (result.a is Throwable) {
                    Timber.e(result.a as Throwable, "Either#onFailure called")
                }
                Timber.e(result.a as Throwable, "sendClientUpdate")
            }
        }
    }
}
