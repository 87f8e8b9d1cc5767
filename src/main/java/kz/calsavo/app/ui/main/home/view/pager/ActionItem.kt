/*
 * Defines the actions offered for a product on the home pager: most variants carry the Product
 * they act on, while OpenBonus and OpenLoansOverview need none.
 */
package kz.calsavo.app.ui.main.home.view.pager

import kz.calsavo.app.entity.Product

sealed class ActionItem {

    data class Limits(val product: Product) : ActionItem()

    data class Details(val product: Product) : ActionItem()

    data class Graph(val product: Product) : ActionItem()

    data class Refill(val product: Product) : ActionItem()

    data class Statement(val product: Product) : ActionItem()

    object OpenBonus: ActionItem()

    data class RefreshBonus(val product: Product) : ActionItem()

    object OpenLoansOverview : ActionItem()
}
