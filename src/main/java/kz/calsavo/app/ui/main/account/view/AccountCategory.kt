/*
 * One titled group of products with optional type properties and a mutable expanded flag.
 */
package kz.calsavo.app.ui.main.account.view

import kz.calsavo.app.entity.Product

data class AccountCategory(
    val title: HeaderTitle,
    var items: List<Product> = mutableListOf(),
    val productTypeProperties: List<ProductTypeProperty>? = null,
    var isExpanded: Boolean = false,
)
