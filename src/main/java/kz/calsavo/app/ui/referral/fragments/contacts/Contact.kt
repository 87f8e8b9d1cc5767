package kz.calsavo.app.ui.referral.fragments.contacts

/**
 * A phone-book contact as the referral screens pick and share it: rows match by name, the SMS goes
 * to the phone.
 */
data class Contact(
    val name: String,
    val phone: String
)
