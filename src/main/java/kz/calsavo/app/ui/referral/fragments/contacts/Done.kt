/*
 * View state that carries the contact list once loading has finished.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

class Done(val contacts: List<Contact>) : ContactsViewState()
