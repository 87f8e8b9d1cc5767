package kz.calsavo.app.ui.main.home

import com.samsung.android.sdk.samsungpay.v2.card.Card
import kz.calsavo.app.core.utils.StringUtils.empty

class SamsungPayCard(private val samsungCard: Card) : DigitalWalletCard {
    override fun getFpanLastFour(): String {
        // Falls back to String.empty() rather than null when the key is absent.
        return samsungCard.cardInfo.getString("last4Fpan") ?: String.empty()
    }

    override fun isAdded(): Boolean {
        // Exact, case-sensitive match; any other status counts as not added.
        return samsungCard.cardStatus == "ACTIVE"
    }
}
