/*
 * Describes a closed order read from JSON, with reqId and stateDat renamed, and lets it travel
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must keep
 * the same field order. Each nullable int or enum is written as a 0/1 flag followed by its value,
 * the two doubles are written as they are, and the date is written as a Serializable.
 */
package kz.calsavo.app.ui.exchange.home.usecases

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class LastClosedOrderResult(
        @SerializedName("reqId") val requestId: Int?,
        val orderType: OrderType?,
        val sumBase: Double,
        val rate: Double,
        val state: OrderState?,
        @SerializedName("stateDat") val stateDate: Date?
) : Parcelable {

    class Creator: Parcelable.Creator<LastClosedOrderResult> {

        override fun createFromParcel(parcel: Parcel): LastClosedOrderResult {
            // Each flag is read before its value, and flag 0 means null with no value following.
            // For example, 1 then 42 restores requestId 42, while a lone 0 gives null. Enums come
            // back by name through valueOf.
            return LastClosedOrderResult(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else OrderType.valueOf(parcel.readString()),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    if (parcel.readInt() == 0) null else OrderState.valueOf(parcel.readString()),
                    parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<LastClosedOrderResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (requestId != null) {
            out.writeInt(1)
            out.writeInt(requestId)
        } else {
            out.writeInt(0)
        }

        if (orderType != null) {
            out.writeInt(1)
            out.writeString(orderType.name)
        } else {
            out.writeInt(0)
        }

        out.writeDouble(sumBase)
        out.writeDouble(rate)

        if (state != null) {
            out.writeInt(1)
            out.writeString(state.name)
        } else {
            out.writeInt(0)
        }

        // The date needs no flag, since writeSerializable also writes a null value and
        // readSerializable returns it as null.
        out.writeSerializable(stateDate)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name to
         * rebuild the object.
         */
        @JvmField
        val CREATOR : Parcelable.Creator<LastClosedOrderResult> = Creator()
    }
}
