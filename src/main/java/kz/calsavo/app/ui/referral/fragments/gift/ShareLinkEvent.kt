/*
 * Pairs the generated share message with the contacts picked to receive it.
 */
package kz.calsavo.app.ui.referral.fragments.gift

import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.ui.referral.fragments.contacts.Contact

data class ShareLinkEvent(
    val message: TextResource,
    val contacts: List<Contact>
)
