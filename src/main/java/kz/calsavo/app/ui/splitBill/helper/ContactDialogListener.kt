/*
 * Callback a host implements to receive a list of Contact objects as a dialog's result.
 */
package kz.calsavo.app.ui.splitBill.helper

import kz.calsavo.app.ui.splitBill.prepare.Contact

interface ContactDialogListener {
    fun onContactBottomSheetResult(contact: List<Contact>)
}
