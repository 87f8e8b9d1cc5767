/*
 * Converts an account order response DTO into the UI-layer OrderAccountResponse by copying every
 * field unchanged.
 */
package kz.calsavo.app.data.remote.model.product.account

import kz.calsavo.app.ui.products.issue.currentAccount.OrderAccountResponse

object OrderAccountResponseMapper {
    /**
     * This extension is declared inside the object, so callers must import it from
     * OrderAccountResponseMapper or bring the object into scope.
     */
    fun OrderAccountResponseDTO.toDomain(): OrderAccountResponse =
        OrderAccountResponse(
            orderId = orderId,
            status = status,
            errorMessageOpt = errorMessageOpt,
            createdProductId = createdProductId
        )
}
