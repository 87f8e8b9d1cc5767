/*
 * Holds the same content type as GiftEmptyContacts; only the class tells them apart.
 */
package kz.calsavo.app.ui.referral.fragments.gift

class GiftCheckPermission(override val content: ContentEmptyContacts) :
    GiftViewState(),
    EmptyContacts
