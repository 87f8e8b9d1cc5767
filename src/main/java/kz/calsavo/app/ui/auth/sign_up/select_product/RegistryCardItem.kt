/*
 * Holds the display data for one selectable card product: texts, layout colours, payment system,
 * supported currencies and an optional scan flag.
 */
package kz.calsavo.app.ui.auth.sign_up.select_product

import kz.calsavo.app.entity.CardLayout
import kz.calsavo.app.entity.Currency
import kz.calsavo.app.entity.PaymentSystem

data class RegistryCardItem(
    val title: String,
    val description: String,
    val cardLayout: CardLayout,
    val paymentSystem: PaymentSystem,
    val currencies: Set<Currency>,
    val scanID: Boolean?
)
