/*
 * Renames a product and then reloads the product list, reporting one combined result through a
 * single-shot event stream. renameProduct sets Loading right away, runs the rename use case in
 * viewModelScope, and on success hands off to fetchProducts. Success is emitted only after the
 * reload also succeeds, so an observer never sees Success for a rename whose list refresh failed.
 * A Left from either call becomes Resource.Error with the Left value, and is logged first when
 * that value is a Throwable.
 */
package kz.calsavo.app.ui.products.settings.details.productTitle

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.products.FetchProductsUseCase
import timber.log.Timber

internal class RenameProductViewModel(
        private val renameUseCase: RenameProductUseCase,
        private val fetchProductsUseCase: FetchProductsUseCase,
) : ViewModel() {

    private val _renameProductLiveData = SingleLiveEvent<Resource<Unit>>()
    val renameProductLiveData: LiveData<Resource<Unit>> get() = _renameProductLiveData

    fun renameProduct(params: RenameProductParams) {
        // Set with value on the calling thread before the coroutine starts, so this must be called
        // from the main thread and Loading is visible before any work begins.
        _renameProductLiveData.value = Resource.Loading

        viewModelScope.launch {
            val result = renameUseCase(params)
            if (result is Either.Left) {
                if (result.a is Throwable) {
                    Timber.e(result.a, "Either#onFailure called")
                }
                _renameProductLiveData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                // The reload runs in its own coroutine, so the final Success or Error comes from
                // fetchProducts and not from here.
                fetchProducts()
            }
        }
    }

    private fun fetchProducts() {
        viewModelScope.launch {
            val result = fetchProductsUseCase(refresh = true)
            if (result is Either.Left) {
                if (result.a is Throwable) {
                    Timber.e(result.a, "Either#onFailure called")
                }
                _renameProductLiveData.value = Resource.Error(result.a)
            }
            if (result is Either.Right) {
                _renameProductLiveData.value = Resource.Success(Unit)
            }
        }
    }
}
