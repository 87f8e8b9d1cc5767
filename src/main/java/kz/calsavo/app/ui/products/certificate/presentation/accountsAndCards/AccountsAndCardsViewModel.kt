/*
 * Tracks the products the user has ticked and publishes a grouped product list for a bottom sheet
 * as LiveData. fetchProducts asks the fetch use case to refresh the data. loadProducts collects
 * the product stream from the get use case and turns each State into a StatefulResource, building
 * the grouped list with BottomSheetProductsMapper from the given selection. addProduct and
 * removeProduct edit checkedProducts and then call loadProducts again, so the published list is
 * rebuilt after every selection change.
 */
package kz.calsavo.app.ui.products.certificate.presentation.accountsAndCards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.view.BottomSheetProductsMapper
import kz.calsavo.app.domain.products.FetchProductsUseCase
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.entity.Product

class AccountsAndCardsViewModel(private val fetchProductsUseCase: FetchProductsUseCase, private val getProductsUseCase: GetProductsUseCase) : ViewModel() {

    private val _groupedProductsLiveData = MutableLiveData<StatefulResource<List<Any>>>()
    val groupedProductsLiveData: LiveData<StatefulResource<List<Any>>>
        get() = _groupedProductsLiveData

    /**
     * loadProducts replaces this with a fresh copy of its argument, so the list a caller passes in
     * is never changed later by addProduct or removeProduct.
     */
    var checkedProducts: ArrayList<Product> = ArrayList()


    fun fetchProducts() {
        viewModelScope.launch {
            // Runs in viewModelScope, so the call is cancelled when the ViewModel is cleared; its
            // return value is not used here.
            fetchProductsUseCase.invoke(false)
        }
    }

    fun loadProducts(selectedProducts: List<Product>) {
        checkedProducts = ArrayList(selectedProducts)
        viewModelScope.launch {
            // Only Data is transformed; the grouping uses selectedProducts as captured for this
            // call, not later edits to checkedProducts.
            getProductsUseCase.invoke().map {
                when (it) {
                    is State.Initial -> StatefulResource.Initial
                    is State.Loading -> StatefulResource.Loading
                    is State.Failure -> StatefulResource.Error(it.exception)
                    is State.Data -> StatefulResource.Data(with(BottomSheetProductsMapper) { it.data.getProductsForStatementGrouped(selectedProducts) })
                }
            }.collect {
                // postValue hands the value to the main thread, so several quick emissions may
                // collapse into the latest one.
                _groupedProductsLiveData.postValue(it)
            }
        }
    }

    fun addProduct(multiSelect: Boolean, product: Product) {
        // In single-select mode the old choice is dropped first: [A] plus B gives [B], while in
        // multi-select it gives [A, B]; duplicates are not checked, so adding A again gives [A,
        // A].
        if (!multiSelect) checkedProducts.clear()
        checkedProducts.add(product)
        loadProducts(checkedProducts)
    }

    fun removeProduct(product: Product) {
        // Matches by productId rather than equality, so every entry with that id is removed even
        // if its other fields differ.
        checkedProducts.removeAll { it.productId == product.productId }
        loadProducts((checkedProducts))
    }
}
