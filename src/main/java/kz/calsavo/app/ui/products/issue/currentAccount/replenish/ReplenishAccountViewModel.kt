/*
 * Loads the data for the current-account replenishment step: the source products that can fund a
 * transfer, and the list of cities where delivery is present. Both loaders follow the same path:
 * they set Loading, run a use case in viewModelScope, then publish Error with the Left payload or
 * a Success. Products are not sent through LiveData. They are written to TransferStorage, and only
 * a Unit success is emitted, so observers must read the storage once Success arrives.
 */
package kz.calsavo.app.ui.products.issue.currentAccount.replenish

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.TransferStorage
import kz.calsavo.app.entity.registry.CityItemDTO
import kz.calsavo.app.entity.transfer.SourceProductTransferType
import kz.calsavo.app.entity.transfer.SourceTransferProductsParams
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.ui.auth.sign_up.city.GetCitiesUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase
import timber.log.Timber

class ReplenishAccountViewModel(
    private val sourceTransferProductsUseCase: SourceTransferProductsUseCase,
    private val getCitiesUseCase: GetCitiesUseCase
) : ViewModel() {

    /**
     * Products are emitted through a SingleLiveEvent, while cities use a plain MutableLiveData
     * that keeps its last value for new observers.
     */
    private val _productsLiveData = SingleLiveEvent<Resource<Unit>>()
    private val _citiesLiveData = MutableLiveData<Resource<List<CityItemDTO>>>()

    val citiesLiveData: LiveData<Resource<List<CityItemDTO>>>
        get() = _citiesLiveData
    val productsLiveData: LiveData<Resource<Unit>>
        get() = _productsLiveData

    fun getProducts() {
        // Loading is set synchronously on the caller's thread before the coroutine starts, so
        // observers see it before any result.
        _productsLiveData.value = Resource.Loading

        val params = SourceTransferProductsParams(
            sourceProductTransferType = SourceProductTransferType.CURRENT_ACCOUNT_CREATION
        )

        viewModelScope.launch {
            val either = sourceTransferProductsUseCase.invoke(params)
            // The Left payload is logged only when it is a Throwable, but it is wrapped in Error
            // in every case.
            if (either is Either.Left) {
                if (either.a is Throwable) {
                    Timber.e(either.a, "Either#onFailure called")
                }
                _productsLiveData.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                onResult(either.b)
            }
        }
    }

    fun loadCities() {
        _citiesLiveData.value = Resource.Loading

        viewModelScope.launch {
            val either = getCitiesUseCase(GetCitiesUseCase.DeliveryPresence.IsPresent)
            if (either is Either.Left) {
                if (either.a is Throwable) {
                    Timber.e(either.a, "Either#onFailure called")
                }
                _citiesLiveData.value = Resource.Error(either.a)
            }
            if (either is Either.Right) {
                // Only the cities list of the Right payload is exposed.
                _citiesLiveData.value = Resource.Success(either.b.cities)
            }
        }
    }

    private fun onResult(products: List<TransferDTO>) {
        // The storage write comes before Success, so an observer reacting to Success can already
        // read the products from TransferStorage.
        TransferStorage.setSourceProducts(products)
        _productsLiveData.value = Resource.Success(Unit)
    }
}
