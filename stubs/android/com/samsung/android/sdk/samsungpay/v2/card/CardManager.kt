/*
 * Stand-in for the Samsung Pay partner SDK's card manager (com.samsung.android.sdk.samsungpay.v2.card:
 * CardManager, Card, AddCardInfo, AddCardListener, GetCardListener). It is not the real SDK: it
 * takes the provisioning payload the app got from the bank, adds a card to the in-memory wallet
 * and lists the cards added. The payload is opaque to the app; when it is a JSON object with a
 * "last4Fpan" field, the card's info carries those last four digits, as a wallet shows them.
 */
package com.samsung.android.sdk.samsungpay.v2.card

import android.content.Context
import android.os.Bundle
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.Wallet
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class Card(val cardId: String, val cardStatus: String, val cardInfo: Bundle) {
    companion object {
        const val ACTIVE = "ACTIVE"
    }
}

class AddCardInfo(val cardType: String, val tokenizationProvider: String, val cardDetail: Bundle) {
    companion object {
        const val EXTRA_PROVISION_PAYLOAD = "provisionPayload"
    }
}

interface AddCardListener {
    fun onSuccess(status: Int, card: Card)
    fun onFail(errorCode: Int, errorData: Bundle)
    fun onProgress(currentCount: Int, totalCount: Int, bundleData: Bundle)
}

interface GetCardListener {
    fun onSuccess(cards: List<Card>)
    fun onFail(errorCode: Int, errorData: Bundle)
}

class CardManager(context: Context, partnerInfo: PartnerInfo) : SpaySdk(context, partnerInfo) {

    fun addCard(addCardInfo: AddCardInfo, listener: AddCardListener) {
        val payload = addCardInfo.cardDetail.getString(AddCardInfo.EXTRA_PROVISION_PAYLOAD)
        if (payload.isNullOrEmpty()) {
            val errorData = Bundle().apply { putInt(EXTRA_ERROR_REASON, ERROR_INVALID_PARAMETER) }
            mainHandler.post { listener.onFail(ERROR_INVALID_PARAMETER, errorData) }
            return
        }
        val cardInfo = Bundle().apply {
            putString("cardType", addCardInfo.cardType)
            putString("tokenizationProvider", addCardInfo.tokenizationProvider)
            last4FpanOf(payload)?.let { putString("last4Fpan", it) }
        }
        val card = Card(UUID.randomUUID().toString(), Card.ACTIVE, cardInfo)
        synchronized(Wallet) { Wallet.cards.add(card) }
        mainHandler.post { listener.onSuccess(0, card) }
    }

    fun getAllCards(filter: Bundle?, listener: GetCardListener) {
        val cards = synchronized(Wallet) { Wallet.cards.toList() }
        mainHandler.post { listener.onSuccess(cards) }
    }

    private fun last4FpanOf(payload: String): String? = try {
        JSONObject(payload).optString("last4Fpan").takeIf { it.isNotEmpty() }
    } catch (e: JSONException) {
        null
    }
}
