package kz.calsavo.app.ui.products.cashback.categories

/**
 * One MCC code of a bonus category, as the category MCC use case returns it.
 */
typealias BonusCategoryMccItem = String
