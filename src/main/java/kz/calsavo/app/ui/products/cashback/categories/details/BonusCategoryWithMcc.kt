/*
 * Pairs a bonus category item with its list of MCC code strings and holds no logic.
 */
package kz.calsavo.app.ui.products.cashback.categories.details

import kz.calsavo.app.ui.products.cashback.categories.BonusCategoryItem

data class BonusCategoryWithMcc(
    val category: BonusCategoryItem,
    val mccList: List<String>
)
