/*
 * Account order response whose status uses the UI-package StatusEnum; the order ID, error message
 * and created product ID are all nullable.
 */
package kz.calsavo.app.data.remote.model.product.account

import kz.calsavo.app.ui.products.issue.currentAccount.StatusEnum

data class OrderAccountResponseDTO(
    val orderId: String?,
    val status: StatusEnum,
    val errorMessageOpt: String?,
    val createdProductId: String?
)
