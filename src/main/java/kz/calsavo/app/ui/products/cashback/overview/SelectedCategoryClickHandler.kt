/*
 * Passes a tapped selected category straight to the view model's onSelectedCategoryClick. Unlike
 * the other click handlers here, it does not go through the fragment.
 */
package kz.calsavo.app.ui.products.cashback.overview

import kz.calsavo.app.ui.products.cashback.categories.BonusCategoryItem

internal class SelectedCategoryClickHandler(
    private val viewModel: BonusOverviewViewModel
) : (BonusCategoryItem) -> Unit {
    override fun invoke(category: BonusCategoryItem) {
        viewModel.onSelectedCategoryClick(category)
    }
}
