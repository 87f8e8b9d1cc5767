/*
 * Parcelable holder of a request id, profile id and card list, writable to a Bundle or Parcel by
 * generated code.
 */
package kz.calsavo.app.ui.closeCard.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import kz.calsavo.app.entity.closeCard.CardToClose

@Parcelize
data class CloseCardConfirmScreenData(
    val requestId: String,
    val profileId: String,
    val cardsToClose: List<CardToClose>
) : Parcelable
