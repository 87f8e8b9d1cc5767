/*
 * A view state that carries the built contact list for display.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

class Content(val content: ContactsState) : ContactsViewState()
