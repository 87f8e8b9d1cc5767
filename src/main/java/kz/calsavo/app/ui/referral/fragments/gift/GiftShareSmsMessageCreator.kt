/*
 * Contract for building a text resource from a link and a per-contact gift.
 */
package kz.calsavo.app.ui.referral.fragments.gift

import kz.calsavo.app.core.utils.TextResource

abstract class GiftShareSmsMessageCreator {
    abstract fun create(link: String, giftPerContact: TextResource): TextResource
}
