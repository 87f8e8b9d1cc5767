/*
 * Carries an account order's status with a nullable order id, error text and created product id.
 */
package kz.calsavo.app.ui.products.issue.currentAccount

data class OrderAccountResponse(
    val orderId: String?,
    val status: StatusEnum,
    val errorMessageOpt: String?,
    val createdProductId: String?
)
