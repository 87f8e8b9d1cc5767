/*
 * A GiftViewState and EmptyContacts holding its ContentEmptyContacts as content.
 */
package kz.calsavo.app.ui.referral.fragments.gift

class GiftPermissionDialog(override val content: ContentEmptyContacts) : GiftViewState(),
    EmptyContacts
