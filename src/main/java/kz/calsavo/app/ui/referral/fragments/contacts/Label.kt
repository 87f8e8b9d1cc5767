package kz.calsavo.app.ui.referral.fragments.contacts

/**
 * Section header of the contact list: the first letter of the names below it.
 */
data class Label(val title: String)
