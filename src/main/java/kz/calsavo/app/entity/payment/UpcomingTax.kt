/*
 * Describes one upcoming tax payment (bcc with its Ru and Kz names, recipient char code, BIN and
 * Ru and Kz names, apply date and amount) and passes it through Android Parcels. Only fullName is
 * mutable and nullable, and every other field is required. equals and hashCode cover all ten
 * fields, and writeToParcel and CREATOR.createFromParcel share one field order.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class UpcomingTax(
    val bcc: String,
    val bccNameRu: String,
    val bccNameKz: String,
    val recipientCharCode: String,
    val recipientBin: String,
    val recipientNameRu: String,
    val recipientNameKz: String,
    val applyDate: String,
    val amount: Double,
    var fullName: String? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpcomingTax) return false

        if (bcc != other.bcc) return false
        if (bccNameRu != other.bccNameRu) return false
        if (bccNameKz != other.bccNameKz) return false
        if (recipientCharCode != other.recipientCharCode) return false
        if (recipientBin != other.recipientBin) return false
        if (recipientNameRu != other.recipientNameRu) return false
        if (recipientNameKz != other.recipientNameKz) return false
        if (applyDate != other.applyDate) return false
        // Boxed comparison: NaN equals NaN, 0.0 differs from -0.0
        if (amount.compareTo(other.amount) != 0) return false
        if (fullName != other.fullName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bcc.hashCode()
        result = 31 * result + bccNameRu.hashCode()
        result = 31 * result + bccNameKz.hashCode()
        result = 31 * result + recipientCharCode.hashCode()
        result = 31 * result + recipientBin.hashCode()
        result = 31 * result + recipientNameRu.hashCode()
        result = 31 * result + recipientNameKz.hashCode()
        result = 31 * result + applyDate.hashCode()
        result = 31 * result + amount.hashCode()
        // A null fullName contributes 0, which keeps hashing null-safe for the only optional
        // field.
        result = 31 * result + (fullName?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bcc)
        parcel.writeString(bccNameRu)
        parcel.writeString(bccNameKz)
        parcel.writeString(recipientCharCode)
        parcel.writeString(recipientBin)
        parcel.writeString(recipientNameRu)
        parcel.writeString(recipientNameKz)
        parcel.writeString(applyDate)
        parcel.writeDouble(amount)
        // writeString accepts null, so fullName is written as it is. It must keep this last
        // position to match the reader.
        parcel.writeString(fullName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpcomingTax> {
        /**
         * Reads in write order. The eight required strings use !! and throw NullPointerException
         * on null, while the final readString stays nullable for fullName.
         */
        override fun createFromParcel(parcel: Parcel): UpcomingTax {
            return UpcomingTax(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UpcomingTax?> {
            return arrayOfNulls(size)
        }
    }
}
