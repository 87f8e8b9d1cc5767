/*
 * Wraps a CardEntity so it can be passed as a Parcelable argument. writeToParcel nests the card
 * with writeParcelable, and the Creator reads it back as the only value.
 */
package kz.calsavo.app.ui.main.home.model

import android.os.Parcel
import android.os.Parcelable

import kz.calsavo.app.entity.CardEntity

data class PlasticCardDestDialogParams(val card: CardEntity): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlasticCardDestDialogParams> = Creator()
    }

    class Creator : Parcelable.Creator<PlasticCardDestDialogParams> {

        /**
         * This class's class loader is passed so the nested CardEntity can be instantiated; a null
         * result fails at the !! assertion.
         */
        override fun createFromParcel(parcel: Parcel) =
            PlasticCardDestDialogParams(parcel.readParcelable<CardEntity>(PlasticCardDestDialogParams::class.java.classLoader)!!)

        override fun newArray(size: Int): Array<PlasticCardDestDialogParams?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(card, flags)
    }

}
