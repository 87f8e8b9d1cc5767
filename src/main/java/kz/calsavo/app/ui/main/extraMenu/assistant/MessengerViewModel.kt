/*
 * Runs the messenger use cases for the selection dialog without blocking it. Each method launches
 * a coroutine in viewModelScope, calls one use case and only logs an Either.Left failure. Nothing
 * is returned, so callers get no success or error result.
 */
package kz.calsavo.app.ui.main.extraMenu.assistant

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.assistant.SendClientUpdateUseCase
import kz.calsavo.app.domain.assistant.SetDefaultMessengerUseCase
import timber.log.Timber

class MessengerViewModel(
    private val setDefaultMessenger: SetDefaultMessengerUseCase,
    private val sendClientUpdateUseCase: SendClientUpdateUseCase
) : ViewModel() {

    /**
     * Expects the lowercased channel name built by MessengerBottomDialog, such as "telegram".
     */
    fun setDefaultMessenger(messenger: String) {
        viewModelScope.launch {
            val result = setDefaultMessenger.invoke(messenger)
            if (result is Either.Left) {
                val failure = result.a
                // A Throwable failure is first logged with its stack trace; the message log below
                // runs for every failure.
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                Timber.e("setDefaultMessenger failed $failure")
            }
        }
    }

    fun sendClientUpdate() {
        viewModelScope.launch {
            val result = sendClientUpdateUseCase()
            if (result is Either.Left) {
                val failure = result.a
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                Timber.e("sendClientUpdate failed $failure")
            }
        }
    }

    override fun onCleared() {
        if (viewModelScope.isActive) {
            viewModelScope.launch {
                delay(1000L)
            }
        }
        super.onCleared()
    }
}
