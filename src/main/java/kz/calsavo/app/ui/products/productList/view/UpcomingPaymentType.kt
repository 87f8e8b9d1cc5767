/*
 * Tells whether an upcoming payment is tied to an account or a card.
 */
package kz.calsavo.app.ui.products.productList.view

enum class UpcomingPaymentType {
    ACCOUNT,
    CARD,
}
