/*
 * Describes a card to close and its linked accounts, mapped from JSON by Gson and parcelled in a
 * fixed field order that createFromParcel reads back identically.
 */
package kz.calsavo.app.entity.closeCard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CardToClose(
    @SerializedName("maskedPan")
    val maskedPan: String,
    @SerializedName("isSupplement")
    val isSupplement: Boolean,
    @SerializedName("product")
    val productName: String?,
    @SerializedName("accountRefs")
    val accountRefs: List<CloseCardAccountRef>
) :Parcelable{
    override fun describeContents(): Int =0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(maskedPan)
        // The Boolean is stored as an Int, 1 for true and 0 for false; reading treats any non-zero
        // value as true.
        dest.writeInt(if (isSupplement) 1 else 0)
        dest.writeString(productName)
        // A count precedes the refs so the reader knows how many to read: with two refs it writes
        // 2, then each ref's own fields.
        dest.writeInt(accountRefs.size)
        accountRefs.forEach { it.writeToParcel(dest,flags) }
    }

    companion object CREATOR : Parcelable.Creator<CardToClose> {
        override fun createFromParcel(parcel: Parcel): CardToClose {
            val maskedPan= parcel.readString()!!
            val isSupplement=parcel.readInt()!= 0
            val productName= parcel.readString()
            val refCount=parcel.readInt()
            val refs= mutableListOf<CloseCardAccountRef>().apply {
                repeat(refCount){
                    add(CloseCardAccountRef.createFromParcel(parcel))
                }
            }
            return CardToClose(maskedPan,isSupplement,productName,refs)
        }

        override fun newArray(size: Int): Array<CardToClose?> =arrayOfNulls(size)
    }
}
