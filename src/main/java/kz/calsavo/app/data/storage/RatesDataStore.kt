/*
 * Keeps the rate list as one observable load state that callers switch between initial, loading,
 * failure and data in any order.
 */
package kz.calsavo.app.data.storage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.entity.Rate

class RatesDataStore {

    private val _state = MutableStateFlow<State<List<Rate>>>(State.Initial)
    val state: StateFlow<State<List<Rate>>> = _state

    fun setLoadingState() { _state.value = State.Loading }

    fun setErrorState(throwable: Throwable) {  _state.value = State.Failure(throwable) }

    fun setSuccessState(templates: List<Rate>) {
        _state.value = State.Data(templates)
    }

    /**
     * Resets to State.Initial, the same value the flow starts with.
     */
    fun clearAll() { setInitialState() }

    private fun setInitialState() { _state.value = State.Initial }
}
