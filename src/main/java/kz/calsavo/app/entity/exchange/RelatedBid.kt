/*
 * Holds one bid read by Gson, where @SerializedName maps JSON keys onto differently named
 * properties, and passes it between Android components as a Parcelable. The parcel constructor and
 * writeToParcel are a matched pair: the constructor reads the fields in exactly the order
 * writeToParcel writes them. CREATOR sends all unparcelling through that constructor, so a field
 * added to one side must be added to the other at the same position.
 */
package kz.calsavo.app.entity.exchange

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

import kz.calsavo.app.entity.ExchangeBalance
import kz.calsavo.app.entity.ForteBalance

data class RelatedBid(
    @SerializedName("orderType")
    val bidType: BidType,
    val rate: Double,
    @SerializedName("reqId")
    val requestId: Int,
    val state: BidState,
    @SerializedName("stateDat")
    val bidDate: Date,
    @SerializedName("sumBase")
    val amountInBaseCurrency: Double,
    var amountBalance: ForteBalance? = null,
    var rateBalance: ExchangeBalance? = null
) : Parcelable {
    /**
     * Reads the fields back in the order writeToParcel wrote them; an int 0 before either balance
     * means it was null and nothing more follows for it.
     */
    constructor(parcel: Parcel) : this(
        BidType.CREATOR.createFromParcel(parcel),
        parcel.readDouble(),
        parcel.readInt(),
        BidState.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as Date,
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else ForteBalance.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ExchangeBalance.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        bidType.writeToParcel(parcel, flags)
        parcel.writeDouble(rate)
        parcel.writeInt(requestId)
        state.writeToParcel(parcel, flags)
        parcel.writeSerializable(bidDate)
        parcel.writeDouble(amountInBaseCurrency)
        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null, which
        // it will not do on a var that could change between the check and the call.
        val amountBalance = this.amountBalance
        if (amountBalance == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            amountBalance.writeToParcel(parcel, flags)
        }
        val rateBalance = this.rateBalance
        if (rateBalance == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            rateBalance.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RelatedBid> {
            override fun createFromParcel(parcel: Parcel): RelatedBid {
                return RelatedBid(parcel)
            }

            override fun newArray(size: Int): Array<RelatedBid?> {
                return arrayOfNulls(size)
            }
        }
    }
}
