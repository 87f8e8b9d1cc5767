/*
 * Adapts a Samsung Pay Card to DigitalWalletCard: the last four FPAN digits come from cardInfo and
 * are empty when absent, and only the "ACTIVE" status counts as added.
 */
package kz.calsavo.app.ui.main.home

import com.samsung.android.sdk.samsungpay.v2.card.Card
import kz.calsavo.app.core.utils.StringUtils.empty

class SamsungPayCard(private val samsungCard: Card) : DigitalWalletCard {
    override val fpanLastFour: String
        get() = samsungCard.cardInfo.getString("last4Fpan") ?: String.empty()

    override val isAdded: Boolean
        get() = samsungCard.cardStatus == "ACTIVE"
}
