/*
 * Holds the server's reply for a created order, mapped from JSON by the Gson field names, and lets
 * it travel through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order: six strings, a flagged balance, the status, flagged terms, then two
 * serialized dates.
 */
package kz.calsavo.app.ui.products.issue

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class CreateOrderResponse(
        @SerializedName("profileId")
        val profileId: String? = null,

        @SerializedName("orderId")
        val orderId: String? = null,

        @SerializedName("currency")
        val currency: String? = null,

        @SerializedName("accountType")
        val accountType: String? = null,

        @SerializedName("productName")
        val productName: String? = null,

        @SerializedName("productId")
        val productId: String? = null,

        @SerializedName("balance")
        val balance: Double? = null,

        @SerializedName("status")
        val status: String? = null,

        @SerializedName("terms")
        val terms: Int? = null,

        @SerializedName("createdOn")
        val createdOn: Date? = null,

        @SerializedName("updatedOn")
        val updatedOn: Date? = null
) : Parcelable {

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(profileId)
                out.writeString(orderId)
                out.writeString(currency)
                out.writeString(accountType)
                out.writeString(productName)
                out.writeString(productId)
                // A null number writes only a 0 flag; otherwise a 1 flag comes before the value.
                // So a balance of 0.0 writes 1 then 0.0, and it reads back as 0.0, not null.
                if (balance == null) out.writeInt(0) else {
                        out.writeInt(1)
                        out.writeDouble(balance)
                }
                out.writeString(status)
                if (terms == null) out.writeInt(0) else {
                        out.writeInt(1)
                        out.writeInt(terms)
                }
                // Dates go through Java serialization, and a null date reads back as null through
                // the Date? cast.
                out.writeSerializable(createdOn)
                out.writeSerializable(updatedOn)
        }

        companion object CREATOR : Parcelable.Creator<CreateOrderResponse> {
                override fun createFromParcel(parcel: Parcel): CreateOrderResponse {
                        // The arguments follow the constructor order, which matches the write
                        // order. Moving a field on either side shifts every field read after it.
                        return CreateOrderResponse(parcel.readString(),
                                parcel.readString(), parcel.readString(), parcel.readString(), 
                                parcel.readString(), parcel.readString(),
                                when (parcel.readInt()) {
                                        // Any nonzero flag counts as present and is followed by
                                        // reading the value. A 0 flag reads nothing more, which
                                        // keeps later fields aligned.
                                        0 -> null
                                        else -> parcel.readDouble()
                                },
                                parcel.readString(),
                                when (parcel.readInt()) {
                                        0 -> null
                                        else -> parcel.readInt()
                                },
                                parcel.readSerializable() as Date?,
                                parcel.readSerializable() as Date?
                                )
                }

                /**
                 * Builds the typed, null-filled array that Parcel uses when it unpacks arrays of
                 * this class.
                 */
                override fun newArray(size: Int): Array<CreateOrderResponse?> {
                        return arrayOfNulls(size)
                }
        }
}
