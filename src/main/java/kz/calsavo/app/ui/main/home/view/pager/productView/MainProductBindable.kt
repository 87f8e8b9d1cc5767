/*
 * Single-method contract for filling a view with a Product's data.
 */
package kz.calsavo.app.ui.main.home.view.pager.productView

import kz.calsavo.app.entity.Product

interface MainProductBindable {

    fun bindProduct(
        product: Product
    )
}
