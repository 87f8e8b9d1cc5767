/*
 * Loads loan product registries for an optional currency and publishes the result to observers as
 * a Resource. Each call first posts Loading, then the use case callback replaces it with Error
 * carrying the throwable or Success carrying the list. The use case is disposed when the view
 * model is cleared.
 */
package kz.calsavo.app.ui.products.issue.credit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.domain.products.ProductRegistryParams
import kz.calsavo.app.domain.products.ProductRegistryUseCase
import kz.calsavo.app.entity.registry.ProductRegistry
import kz.calsavo.app.entity.registry.ProductRegistryCategory

class OpenCreditViewModel(private val productRegistryUseCase: ProductRegistryUseCase) :
    ViewModel() {

    private val _loanRegistriesLiveData = MutableLiveData<Resource<List<ProductRegistry>>>()
    val loanRegistriesLiveData: LiveData<Resource<List<ProductRegistry>>>
        get() = _loanRegistriesLiveData

    /**
     * A null currency goes into the params unchanged.
     */
    fun getCreditRegistries(currency: String?) {
        val params = ProductRegistryParams(
            ProductRegistryCategory.LOAN.name,
            currency
        )
        // Set before the request starts, so observers see progress until the callback posts the
        // outcome.
        _loanRegistriesLiveData.value = Resource.Loading
        productRegistryUseCase(params) {
            it.either(
                { throwable ->
                    _loanRegistriesLiveData.value = Resource.Error(throwable)
                    throwable
                },
                { registries ->
                    _loanRegistriesLiveData.value = Resource.Success(registries)
                }
            )
        }
    }

    override fun onCleared() {
        // Releases the use case before the base class cleanup runs.
        productRegistryUseCase.dispose()
        super.onCleared()
    }
}
