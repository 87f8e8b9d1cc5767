/*
 * Holds the search text, the display rows and the selected contacts.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

data class ContactsState(
    val search: String,
    val contacts: List<Any>,
    val selectedContacts: List<Contact>
)
