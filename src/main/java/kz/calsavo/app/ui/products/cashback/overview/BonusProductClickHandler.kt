/*
 * Sends a tapped product item to the fragment's onItemProductClick, so a list can report clicks
 * through a plain function type.
 */
package kz.calsavo.app.ui.products.cashback.overview

import kz.calsavo.app.ui.products.cashback.overview.adapter.BonusProductItem

internal class BonusProductClickHandler(
    private val fragment: BonusOverviewFragment
) : (BonusProductItem) -> Unit {
    override fun invoke(product: BonusProductItem) {
        fragment.onItemProductClick(product)
    }
}
