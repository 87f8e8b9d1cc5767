/*
 * Callback for a contact bottom sheet: chosen contacts, or closed.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

interface ContactDialogListener {
    fun onContactBottomSheetResult(contact: List<ContactArgs>)
    fun onContactBottomSheetClosed()
}
