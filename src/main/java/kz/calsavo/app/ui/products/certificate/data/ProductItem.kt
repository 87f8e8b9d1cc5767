/*
 * Pairs a product with a selection flag that starts unselected unless set.
 */
package kz.calsavo.app.ui.products.certificate.data

import kz.calsavo.app.entity.Product

data class ProductItem(
    val product: Product,
    val selected: Boolean = false
)
