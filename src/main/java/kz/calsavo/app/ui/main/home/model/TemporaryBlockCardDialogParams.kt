/*
 * Holds the card that a temporary block dialog acts on, packed as a Parcelable for passing in a
 * Bundle. The card is written with its class name via writeParcelable and read back with this
 * class's loader in the Parcel constructor.
 */
package kz.calsavo.app.ui.main.home.model

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.CardEntity

data class TemporaryBlockCardDialogParams(
    val card: CardEntity
) : Parcelable {

    /**
     * The !! makes a null card read from the parcel fail at once with NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<CardEntity>(TemporaryBlockCardDialogParams::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(card, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemporaryBlockCardDialogParams> {
        override fun createFromParcel(parcel: Parcel): TemporaryBlockCardDialogParams {
            return TemporaryBlockCardDialogParams(parcel)
        }

        override fun newArray(size: Int): Array<TemporaryBlockCardDialogParams?> {
            return arrayOfNulls(size)
        }
    }

}
