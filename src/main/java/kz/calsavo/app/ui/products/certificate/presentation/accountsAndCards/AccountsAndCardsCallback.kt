/*
 * Lets a parent fragment receive the products checked in the bottom sheet.
 */
package kz.calsavo.app.ui.products.certificate.presentation.accountsAndCards

import kz.calsavo.app.entity.Product

interface AccountsAndCardsCallback {

    fun onProductsSelected(products: List<Product>)
}
