/*
 * Carries the one card a reissue dialog needs, as a Parcelable so it can travel in a Bundle.
 * writeToParcel stores the card together with its class name, and the Parcel constructor reads it
 * back with this class's loader, so the two must stay in step.
 */
package kz.calsavo.app.ui.main.home.model

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.CardEntity

data class ReissueCardDeprecatedDialogParams(
    val card: CardEntity
) : Parcelable {

    /**
     * The !! turns a null card read from the parcel into an immediate NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<CardEntity>(ReissueCardDeprecatedDialogParams::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(card, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReissueCardDeprecatedDialogParams> {
        override fun createFromParcel(parcel: Parcel): ReissueCardDeprecatedDialogParams {
            return ReissueCardDeprecatedDialogParams(parcel)
        }

        override fun newArray(size: Int): Array<ReissueCardDeprecatedDialogParams?> {
            return arrayOfNulls(size)
        }
    }

}
