package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class Invoice constructor(
    val id: String,
    val formedDate: String,
    val periodDate: String,
    val regionId: String? = null,
    val status: String? = null,
    var amount: Double,
    val expireDate: String? = null
) : Parcelable {
    /**
     * Write order must match createFromParcel. Amount sits between status and expireDate, so
     * moving it misreads both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(formedDate)
        writeString(periodDate)
        writeString(regionId)
        writeString(status)
        writeDouble(amount)
        writeString(expireDate)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Invoice> {
        /**
         * id, formedDate and periodDate are asserted non-null. regionId, status and expireDate
         * come back null if they were written as null.
         */
        override fun createFromParcel(parcel: Parcel): Invoice =
            Invoice(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<Invoice?> = arrayOfNulls(size)
    }
}
