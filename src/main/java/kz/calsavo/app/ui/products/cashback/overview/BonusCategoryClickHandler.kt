/*
 * Sends a tapped bonus category to the fragment's onItemCategoryClick, so a list can hold it as a
 * plain function.
 */
package kz.calsavo.app.ui.products.cashback.overview

internal class BonusCategoryClickHandler(
    private val fragment: BonusOverviewFragment
) : (BonusCategory) -> Unit {
    override fun invoke(category: BonusCategory) {
        fragment.onItemCategoryClick(category)
    }
}
