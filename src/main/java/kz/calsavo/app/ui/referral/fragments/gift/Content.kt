/*
 * Bundles the texts and links that a Gift state carries; contactsState nests the visibility flag,
 * which defaults to hidden.
 */
package kz.calsavo.app.ui.referral.fragments.gift

import kz.calsavo.app.core.utils.TextResource

data class Content(
    val amount: TextResource,
    val description: TextResource,
    val giftSummary: TextResource,
    val giftCondition: TextResource,
    val shareLink: String,
    val contactsState: ContactsState,
    val cardsLink: String
)
