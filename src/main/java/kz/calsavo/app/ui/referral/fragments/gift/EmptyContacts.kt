/*
 * Lets callers read ContentEmptyContacts from GiftCheckPermission or GiftEmptyContacts without
 * checking which one.
 */
package kz.calsavo.app.ui.referral.fragments.gift

interface EmptyContacts {
    val content: ContentEmptyContacts
}
