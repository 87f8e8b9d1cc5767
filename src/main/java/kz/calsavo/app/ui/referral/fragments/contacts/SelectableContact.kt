/*
 * Pairs a contact with selected and visible flags, compared by value.
 */
package kz.calsavo.app.ui.referral.fragments.contacts

data class SelectableContact(
    val contact: Contact,
    val isSelected: Boolean,
    val isVisible: Boolean
)
