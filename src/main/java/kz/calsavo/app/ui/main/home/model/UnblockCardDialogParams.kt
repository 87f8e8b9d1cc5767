/*
 * Passes the card for an unblock dialog as a Parcelable. writeToParcel stores it with its class
 * name, and the Parcel constructor reads it back with this class's loader, so both sides must
 * change together.
 */
package kz.calsavo.app.ui.main.home.model

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.CardEntity

data class UnblockCardDialogParams(
    val card: CardEntity
) : Parcelable {

    /**
     * A null card read from the parcel fails here with NullPointerException because of the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<CardEntity>(UnblockCardDialogParams::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(card, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnblockCardDialogParams> {
        override fun createFromParcel(parcel: Parcel): UnblockCardDialogParams {
            return UnblockCardDialogParams(parcel)
        }

        override fun newArray(size: Int): Array<UnblockCardDialogParams?> {
            return arrayOfNulls(size)
        }
    }

}
