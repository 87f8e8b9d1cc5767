/*
 * Holds a single visibility flag for contacts, hidden unless set true.
 */
package kz.calsavo.app.ui.referral.fragments.gift

data class ContactsState(val isVisible: Boolean = false)
