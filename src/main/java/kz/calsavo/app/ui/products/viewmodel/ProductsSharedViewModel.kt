/*
 * Holds a transaction filter type and a saved source product paired with a title, as LiveData
 * shared between screens. The getters return the same MutableLiveData objects, so callers can
 * observe them and also write to them directly, not only through the setters.
 */
package kz.calsavo.app.ui.products.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.ui.products.transaction.period.TransactionFilterType

class ProductsSharedViewModel : ViewModel() {
    private val transactionTypeLiveData = MutableLiveData<TransactionFilterType>()
    private val savedSourceProductLiveData = MutableLiveData<Pair<PaymentProduct, String>>()

    val transactionType: MutableLiveData<TransactionFilterType>
        get() = transactionTypeLiveData

    val savedSourceProduct: MutableLiveData<Pair<PaymentProduct, String>>
        get() = savedSourceProductLiveData

    /**
     * The parameter is nullable, so passing null clears the saved pair.
     */
    fun setSavedSourceProductWithTitle(productWithTitle: Pair<PaymentProduct, String>?) {
        savedSourceProductLiveData.value = productWithTitle
    }

    fun setTransactionType(type: TransactionFilterType) {
        transactionTypeLiveData.value = type
    }
}
