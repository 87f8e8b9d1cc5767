/*
 * Bin, amount and currency passed to the holder name check.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

class CardHolderNameParams(
    val bin: Int,
    val amount: Double,
    val currency: String
)
