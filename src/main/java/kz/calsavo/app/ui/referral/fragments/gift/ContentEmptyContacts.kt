/*
 * Texts and links carried by both EmptyContacts states; unlike Content, it has contactsAction but
 * no amount, giftSummary or contactsState.
 */
package kz.calsavo.app.ui.referral.fragments.gift

import kz.calsavo.app.core.utils.TextResource

data class ContentEmptyContacts(
    val title: TextResource,
    val description: TextResource,
    val giftCondition: TextResource,
    val shareLink: String,
    val contactsAction: TextResource,
    val cardsLink: String
)
