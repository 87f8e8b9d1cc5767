/*
 * Gson-mapped reply that holds a status object read from the JSON key "status" and a list of cards
 * read from "responseList". The Kotlin property names differ from those keys.
 */
package kz.calsavo.app.data.remote.model.closeCard

import com.google.gson.annotations.SerializedName
import kz.calsavo.app.entity.closeCard.CardToClose

data class CheckStatusCloseCardResponse(
    @SerializedName("status")
    val statusMessageWithTitle: CloseCardStatusMessageWithTitle,
    @SerializedName("responseList")
    val cardsToClose: List<CardToClose>
)
