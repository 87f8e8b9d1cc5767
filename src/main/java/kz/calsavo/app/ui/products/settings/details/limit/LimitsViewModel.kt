/*
 * Loads a card's limits and picks which product a limits screen should show by default. getLimits
 * posts Loading, then passes the card id and child flag to LimitsUseCase and posts Error or
 * Success from its callback. getDefaultProduct collects the products flow in viewModelScope and
 * turns each state into a StatefulResource. The default is the card matching the stored default
 * card id (or the stored default account id when no card id is stored), else the first KZT card,
 * else the first card. The limits use case is disposed in onCleared.
 */
package kz.calsavo.app.ui.products.settings.details.limit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product
import kz.calsavo.app.entity.limits.Limit

class LimitsViewModel(
    private val limitsUseCase: LimitsUseCase,
    private val getProductsUseCase: GetProductsUseCase
) : ViewModel() {

    private val _limitsLiveData = SingleLiveEvent<Resource<List<Limit>>>()
    val limitsLiveData: LiveData<Resource<List<Limit>>>
        get() = _limitsLiveData
    private val _productLiveData = MutableLiveData<StatefulResource<Product?>>()
    val productLiveData: LiveData<StatefulResource<Product?>>
        get() = _productLiveData


    fun getLimits(cardExternalId: String, isChildCard: Boolean) {
        // Loading is posted before the use case is invoked, so an observer sees it before either
        // result.
        _limitsLiveData.value = Resource.Loading
        limitsUseCase.invoke(
            LimitsUseCase.Params(
                cardExternalId = cardExternalId,
                isChildCard = isChildCard
            )
        ) {
            it.either({ throwable ->
                _limitsLiveData.value = Resource.Error(throwable)
                // The error lambda returns the throwable as its value; only the LiveData update
                // matters for this screen.
                throwable
            }, {
                _limitsLiveData.value = Resource.Success(it)
            })
        }
    }

    fun getDefaultProduct() {
        viewModelScope.launch {
            // Each emission replaces the product value, so Initial and Loading both show as
            // loading until Data or Failure arrives.
            getProductsUseCase().collect { productsState ->
                when (productsState) {
                    is State.Initial, is State.Loading -> _productLiveData.value =
                        StatefulResource.Loading
                    is State.Failure -> _productLiveData.value =
                        StatefulResource.Error(productsState.exception)
                    is State.Data -> onSuccessGetProducts(productsState.data)
                }
            }
        }
    }

    private fun onSuccessGetProducts(data: Products) {
        val defaultCardId = ProfileStorage.defaultCardId
        // A stored card id wins; the account id is used only when no card id is stored, and it is
        // still matched against card productId.
        val defaultProductId = defaultCardId ?: ProfileStorage.getDefaultAccountId()
        val defaultProduct = data.cards.firstOrNull {
            it.productId == defaultProductId
        } ?: getFirstCard(data)
        _productLiveData.value = StatefulResource.Data(defaultProduct)
    }

    private fun getFirstCard(data: Products): CardEntity? {
        return data.cards.firstOrNull {
            // Prefers the first card whose balance currency is KZT, otherwise takes whatever card
            // comes first.
            it.getBalance().currency == "KZT"
        } ?: data.cards.firstOrNull()
    }

    override fun onCleared() {
        limitsUseCase.dispose()
        super.onCleared()
    }
}
