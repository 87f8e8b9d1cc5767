/*
 * Keeps the transfer-template list as one observable load state and lets callers look up a single
 * template by id in the loaded list.
 */
package kz.calsavo.app.data.storage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.entity.transfer.TransferTemplate

class TransfersTemplateDataStore {

    private val _state = MutableStateFlow<State<List<TransferTemplate>>>(State.Initial)
    val state: StateFlow<State<List<TransferTemplate>>> = _state

    fun setLoadingState() { _state.value = State.Loading }

    fun setErrorState(throwable: Throwable) {  _state.value = State.Failure(throwable) }

    fun setSuccessState(templates: List<TransferTemplate>) {
        _state.value = State.Data(templates)
    }

    /**
     * Yields null unless the state holds data, and also when no id matches. With duplicate ids,
     * the first one in list order wins.
     */
    fun findBy(templateId: String): TransferTemplate? {
        return (_state.value as? State.Data<List<TransferTemplate>>)?.data?.firstOrNull { it.id == templateId }
    }

    fun clearAll() { setInitialState() }

    private fun setInitialState() { _state.value = State.Initial }

    /**
     * True only when the current value equals State.Initial, and it leaves that value unchanged.
     */
    fun isInitialState() = _state.compareAndSet(State.Initial, State.Initial)
}
