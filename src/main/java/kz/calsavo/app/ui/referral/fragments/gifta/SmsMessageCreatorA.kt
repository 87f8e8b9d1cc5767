/*
 * Builds the SMS text for gift sharing in variant A by formatting the gift_steps string resource.
 */
package kz.calsavo.app.ui.referral.fragments.gifta

import kz.calsavo.app.R
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.core.utils.toResource
import kz.calsavo.app.ui.referral.fragments.gift.GiftShareSmsMessageCreator

class SmsMessageCreatorA: GiftShareSmsMessageCreator() {
    override fun create(link: String, giftPerContact: TextResource): TextResource {
        // The link goes first and giftPerContact second, in the order given to toResource.
        return R.string.gift_steps.toResource(link, giftPerContact)
    }
}
