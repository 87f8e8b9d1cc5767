/*
 * Builds the gift-share SMS text as a string resource formatted with the share link only, as a
 * GiftShareSmsMessageCreator variant.
 */
package kz.calsavo.app.ui.referral.fragments.giftb

import kz.calsavo.app.R
import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.core.utils.toResource
import kz.calsavo.app.ui.referral.fragments.gift.GiftShareSmsMessageCreator

class SmsMessageCreatorB : GiftShareSmsMessageCreator() {
    override fun create(link: String, giftPerContact: TextResource): TextResource {
        return R.string.gift_sms_share_message.toResource(link)
    }
}
