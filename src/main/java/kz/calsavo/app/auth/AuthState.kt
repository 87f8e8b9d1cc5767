/*
 * Keeps the process-wide authorization flag in a MutableStateFlow that starts as NOT_AUTHORIZED.
 * Login and logout are the only writers, and readers can take it as a StateFlow, as LiveData or as
 * a Boolean.
 */
package kz.calsavo.app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object AuthState {
    private val authFlow = MutableStateFlow(State.NOT_AUTHORIZED)

    fun login() {
        updateState(State.AUTHORIZED)
    }

    fun logout() {
        updateState(State.NOT_AUTHORIZED)
    }

    private fun updateState(state: State) {
        // A StateFlow drops a value equal to its current one, so a second login in a row emits
        // nothing.
        this.authFlow.value = state
    }

    /**
     * Each call builds a new LiveData through asLiveData.
     */
    fun authLiveData(): LiveData<State> = authFlow.asLiveData()

    fun authFlow(): StateFlow<State> = authFlow

    fun isAuthorized(): Boolean {
        return authFlow.value == State.AUTHORIZED
    }
}
