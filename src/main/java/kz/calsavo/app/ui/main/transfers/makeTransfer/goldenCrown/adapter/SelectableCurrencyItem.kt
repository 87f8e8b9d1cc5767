/*
 * Holds a currency label and whether its row is selected; data class equality compares both.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.adapter

data class SelectableCurrencyItem(
    val currency: String,
    val isSelected: Boolean,
)
