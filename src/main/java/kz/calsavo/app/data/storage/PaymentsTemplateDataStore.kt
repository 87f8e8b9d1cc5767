/*
 * Keeps the payment-template list as one observable load state. Callers move it between initial,
 * loading, failure and data, and no order of transitions is enforced.
 */
package kz.calsavo.app.data.storage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.entity.payment.PaymentTemplateWithDetailsV2DTO

class PaymentsTemplateDataStore {

    private val _state = MutableStateFlow<State<List<PaymentTemplateWithDetailsV2DTO>>>(State.Initial)
    val state: StateFlow<State<List<PaymentTemplateWithDetailsV2DTO>>> = _state

    fun setLoadingState() { _state.value = State.Loading }

    fun setErrorState(throwable: Throwable) {  _state.value = State.Failure(throwable) }

    fun setSuccessState(templates: List<PaymentTemplateWithDetailsV2DTO>) {
        _state.value = State.Data(templates)
    }

    fun clearAll() { setInitialState() }

    private fun setInitialState() { _state.value = State.Initial }

    /**
     * True only when the current value equals State.Initial. Comparing it with itself leaves the
     * flow unchanged and emits nothing.
     */
    fun isInitialState() = _state.compareAndSet(State.Initial, State.Initial)
}
