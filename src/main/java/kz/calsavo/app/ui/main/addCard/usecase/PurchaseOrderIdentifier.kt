/*
 * Groups the merchant, order id and session id; data-class equality compares all three strings.
 */
package kz.calsavo.app.ui.main.addCard.usecase

data class PurchaseOrderIdentifier(
    val merchant: String,
    val orderId: String,
    val sessionId: String
)
