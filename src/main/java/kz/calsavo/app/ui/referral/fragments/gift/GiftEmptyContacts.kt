/*
 * Same shape as GiftCheckPermission, so callers must check the concrete type to distinguish them.
 */
package kz.calsavo.app.ui.referral.fragments.gift

class GiftEmptyContacts(override val content: ContentEmptyContacts) :
    GiftViewState(),
    EmptyContacts
