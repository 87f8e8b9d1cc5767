/*
 * A callback that receives an integer action when a dialog button is pressed.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation

interface TransferSucceedDialogListener {
    fun onDialogButtonClick(action: Int)
}
