/*
 * A GiftViewState that also implements EmptyContacts, carrying a ContentEmptyContacts.
 */
package kz.calsavo.app.ui.referral.fragments.gift

class GiftNoPermission(override val content: ContentEmptyContacts) : GiftViewState(), EmptyContacts
