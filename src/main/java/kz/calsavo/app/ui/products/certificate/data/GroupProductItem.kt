/*
 * Groups a parent product item with its child items, which default to an empty list.
 */
package kz.calsavo.app.ui.products.certificate.data

data class GroupProductItem(
        val parentProduct: ProductItem,
        val childProducts: List<ProductItem> = listOf()
)
