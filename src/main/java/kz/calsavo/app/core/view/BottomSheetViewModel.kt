/*
 * Exposes two streams for the product bottom sheet. The first is the products from
 * GetProductsUseCase, mapped state by state into StatefulResource. The second is the outcome of
 * deleting a foreign card, posted to a SingleLiveEvent. Deletion runs in viewModelScope: it posts
 * Loading first, then Error for a Left result or Success for a Right one.
 */
package kz.calsavo.app.core.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.transfers.DeleteForeignCardUseCase
import timber.log.Timber

class BottomSheetViewModel(
    private val deleteForeignCardUseCase: DeleteForeignCardUseCase,
    private val getProductsUseCase: GetProductsUseCase
) : ViewModel() {

    private val _deleteForeignCardEvent = SingleLiveEvent<Resource<Unit>>()
    val deleteForeignCardEvent: LiveData<Resource<Unit>>
        get() = _deleteForeignCardEvent

    /**
     * Because of lazy, the use case is invoked on first access and the same LiveData is returned
     * afterwards. asLiveData collects the flow in viewModelScope's context while the LiveData is
     * observed.
     */
    val productsStateLiveData: LiveData<StatefulResource<Products>> by lazy {
        Transformations.map(getProductsUseCase().asLiveData(viewModelScope.coroutineContext)) { state ->
            when (state) {
                is State.Initial -> StatefulResource.Initial
                is State.Loading -> StatefulResource.Loading
                is State.Failure -> StatefulResource.Error(state.exception)
                is State.Data -> StatefulResource.Data(state.data)
            }
        }
    }

    fun onDeleteForeignCard(productId: String) {
        viewModelScope.launch {
            _deleteForeignCardEvent.value = Resource.Loading
            val either = deleteForeignCardUseCase.invoke(productId)
            if (either is Either.Left) {
                val failure = either.a
                // Only Throwable failures are logged, but every Left is still posted as Error.
                if (failure is Throwable) {
                    Timber.e(failure, "Either#onFailure called")
                }
                _deleteForeignCardEvent.value = Resource.Error(failure)
            }
            if (either is Either.Right) {
                _deleteForeignCardEvent.value = Resource.Success(either.b)
            }
        }
    }
}
