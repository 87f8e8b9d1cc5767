package kz.calsavo.app.ui.referral.fragments.gift

import kz.calsavo.app.core.utils.TextResource

/**
 * The view model emits this only with a non-empty contacts list.
 */
data class ShareLinkEvent(
    val message: TextResource,
    val contacts: List<Contact>
)
