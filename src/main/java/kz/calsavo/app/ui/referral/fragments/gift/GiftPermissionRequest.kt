/*
 * A GiftViewState implementing EmptyContacts, exposing the given ContentEmptyContacts as content.
 */
package kz.calsavo.app.ui.referral.fragments.gift

class GiftPermissionRequest(override val content: ContentEmptyContacts) : GiftViewState(),
    EmptyContacts
