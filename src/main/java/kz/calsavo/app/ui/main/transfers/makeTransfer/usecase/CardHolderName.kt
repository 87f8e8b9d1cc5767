/*
 * Result flag: whether the card holder name must be given.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.usecase

class CardHolderName(
    val isNeed: Boolean
)
