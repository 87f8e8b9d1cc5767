/*
 * Wraps products as ProductItem entries and marks each one as selected when the given list holds a
 * product with the same productId.
 */
package kz.calsavo.app.ui.products.certificate.data

import kz.calsavo.app.entity.Product

fun Product.toProductItem(selectedProducts: List<Product>): ProductItem {
    // Matching uses productId only, so an empty selection list leaves every item unselected.
    val isSelected = selectedProducts.any { selectedProduct -> selectedProduct.productId == productId }
    return ProductItem(product = this, selected = isSelected)
}

fun List<Product>.toProductItems(selectedProducts: List<Product>): List<ProductItem> {
    return map { it.toProductItem(selectedProducts) }
}
