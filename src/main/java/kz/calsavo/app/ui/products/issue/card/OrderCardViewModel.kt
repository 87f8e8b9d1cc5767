/*
 * Loads product registries for a category and currency and publishes the request state as a
 * Resource through LiveData. Each getCardRegistries call sends Loading first, then Error or
 * Success from the use case callback. The fragment observes this to drive the loader and the
 * pager.
 */
package kz.calsavo.app.ui.products.issue.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.domain.products.ProductRegistryParams
import kz.calsavo.app.domain.products.ProductRegistryUseCase
import kz.calsavo.app.entity.registry.ProductRegistry

class OrderCardViewModel(
    private val productRegistryUseCase: ProductRegistryUseCase
): ViewModel() {

    private val _cardRegistriesLiveData = MutableLiveData<Resource<List<ProductRegistry>>>()
    val cardRegistriesLiveData: LiveData<Resource<List<ProductRegistry>>>
        get() = _cardRegistriesLiveData

    fun getCardRegistries(category: String, currency: String?) {
        val params = ProductRegistryParams(category = category, currency = currency)
        // Loading is set before the use case is invoked, so it always comes before that call's
        // Error or Success. LiveData.value may only be set on the main thread, so the callback
        // must also run there.
        _cardRegistriesLiveData.value = Resource.Loading
        productRegistryUseCase.invoke(params) {
            // On failure the throwable is published as Error and also returned from that branch,
            // while success publishes the list unchanged.
            it.either(
                { throwable ->
                    _cardRegistriesLiveData.value = Resource.Error(throwable)
                    throwable
                },
                { registries ->
                    _cardRegistriesLiveData.value = Resource.Success(registries)
                }
            )
        }
    }

    override fun onCleared() {
        // The use case is disposed before super.onCleared when the view model's owner is destroyed
        // for good.
        productRegistryUseCase.dispose()
        super.onCleared()
    }
}
