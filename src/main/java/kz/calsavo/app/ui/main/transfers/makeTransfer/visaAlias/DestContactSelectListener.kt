package kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias

import kz.calsavo.app.entity.transfer.TransferContact

/**
 * Implemented by the activity or parent fragment that hosts the contact sheet.
 */
interface DestContactSelectListener {

    fun onContactSelected(item: TransferContact)
}
