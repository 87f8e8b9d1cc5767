/*
 * Loads the products usable for regular payments and publishes the load state through a
 * single-event LiveData. getProducts sets Loading, runs the use case in viewModelScope, and the
 * result lands in onError or onResult, which set Error or Success.
 */
package kz.calsavo.app.ui.main.payments.templates.regularPayments

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kz.calsavo.app.core.functional.Resource
import kz.calsavo.app.core.platform.SingleLiveEvent
import kz.calsavo.app.core.storage.PaymentStorage
import kz.calsavo.app.entity.payment.ProfileProduct
import kz.calsavo.app.ui.main.payments.templates.RegularPaymentsProductsUseCase

class AddRegularPaymentViewModel(
    private val regularPaymentsProductsUseCase: RegularPaymentsProductsUseCase
) : ViewModel() {

    private val _getProductsLiveData = SingleLiveEvent<Resource<List<ProfileProduct>>>()
    val getProductsLiveData: LiveData<Resource<List<ProfileProduct>>>
        get() = _getProductsLiveData

    fun getProducts() {
        _getProductsLiveData.value = Resource.Loading
        viewModelScope.launch {
            // Runs the use case with its default parameters
            regularPaymentsProductsUseCase {
                // either sends a failure to onError and a value to onResult.
                it.either(::onError, ::onResult)
            }
        }
    }

    private fun onError(throwable: Throwable) {
        _getProductsLiveData.value = Resource.Error(throwable)
    }

    private fun onResult(products: List<ProfileProduct>) {
        // The shared storage is filled before Success is set, so observers reacting to Success
        // already find the products there.
        PaymentStorage.setProducts(products.map { it.product })
        _getProductsLiveData.value = Resource.Success(products)
    }

    override fun onCleared() {
        super.onCleared()
        regularPaymentsProductsUseCase.dispose()
    }

}
