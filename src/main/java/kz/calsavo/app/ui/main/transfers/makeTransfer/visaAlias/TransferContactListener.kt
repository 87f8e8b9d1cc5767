/*
 * Callbacks the contact sheet's host receives: the picked contact and each dismissal.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias

import kz.calsavo.app.entity.transfer.TransferContactInfo

interface TransferContactListener {
    fun onContactResult(contact: TransferContactInfo)
    fun onDismiss()
}
