/*
 * Finds, in the background, which of the user's own products has a given product id, and keeps
 * that match in sourceProductDTO for later reads. findSourceProduct returns at once, so the field
 * stays null, or keeps its old value, until the launched coroutine finishes.
 */
package kz.calsavo.app.ui.products.close.currentAccount.result

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.viewmodel.BaseViewModel
import kz.calsavo.app.entity.transfer.SourceProductTransferType
import kz.calsavo.app.entity.transfer.SourceTransferProductsParams
import kz.calsavo.app.entity.transfer.TransferDTO
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase
import timber.log.Timber

class CloseAccountResultViewModel(
    private val sourceTransferProductsUseCase: SourceTransferProductsUseCase
) : BaseViewModel() {

    var sourceProductDTO: TransferDTO? = null

    fun findSourceProduct(productId: String) {
        viewModelScope.launch {
            // Asks only for the MY_PRODUCTS list and passes null as the second parameter.
            val params = SourceTransferProductsParams(SourceProductTransferType.MY_PRODUCTS, null)
            val result = sourceTransferProductsUseCase(params)
            // On failure the error is only logged, and sourceProductDTO is left unchanged.
            if (result is Either.Left) {
                val error = result.a
                Timber.e(error, "Either#onFailure called")
                error.printStackTrace()
            }
            if (result is Either.Right) {
                // find keeps the first product whose productId equals the argument, or null if
                // none matches. This replaces any earlier result.
                this@CloseAccountResultViewModel.sourceProductDTO =
                    result.b.find { sourceProduct ->
                        sourceProduct.product.productId == productId
                    }
            }
        }
    }
}
