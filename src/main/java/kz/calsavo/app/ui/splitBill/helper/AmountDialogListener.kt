/*
 * Callback through which the amount sheet returns the confirmed, edited contact to its host.
 */
package kz.calsavo.app.ui.splitBill.helper

import kz.calsavo.app.ui.splitBill.prepare.Contact

interface AmountDialogListener {
    fun onAmountBottomSheetResult(contact: Contact)
}
