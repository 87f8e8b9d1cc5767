/*
 * Pairs an optional product type with a mutable, nullable button action.
 */
package kz.calsavo.app.ui.main.account.view

data class ProductTypeProperty(
    val productType: OpenProductType? = null,
    var action: AccountButtonAction? = null,
)
