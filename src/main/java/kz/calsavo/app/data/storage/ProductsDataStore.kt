/*
 * Holds products as an observable load state, with a synchronous read of the loaded value. The
 * suspending emitters and direct assignment both replace the current value.
 */
package kz.calsavo.app.data.storage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.domain.model.Products

class ProductsDataStore {

    private val _productsStateFlow = MutableStateFlow<State<Products>>(State.Initial)
    val productsStateFlow: StateFlow<State<Products>> = _productsStateFlow


    /**
     * Returns null while the state is initial, loading or failed.
     */
    fun getData(): Products? {
        return (_productsStateFlow.value as? State.Data<Products>)?.data
    }

    /**
     * Emit on a MutableStateFlow does not suspend, and a value equal to the current one is not
     * re-delivered to collectors.
     */
    suspend fun emitData(data: Products) {
        _productsStateFlow.emit(State.Data(data))
    }

    suspend fun emitLoading() {
        _productsStateFlow.emit(State.Loading)
    }

    suspend fun emitFailure(exception: Throwable) {
        _productsStateFlow.emit(State.Failure(exception))
    }

    fun clearProducts() {
        _productsStateFlow.value = State.Initial
    }

    fun isInitialState() = _productsStateFlow.compareAndSet(State.Initial, State.Initial)
}
