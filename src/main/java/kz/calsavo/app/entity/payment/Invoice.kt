/*
 * Defines an invoice record that parcels its seven fields in declaration order and reads them back
 * in that order. Also adds an extension that turns an ERC tariff's grid lines into a TariffInfo.
 */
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

/**
 * ERC counter info keeps its tariff as a list of grid lines;
 * this converts it to a TariffInfo (lines are ordered by their upper bound).
 */
fun ErcTariffInfo.toTariffInfo(): TariffInfo {
    val lines = this
        .lines
        ?.sortedBy { it.to }
    // With null or empty lines, falls back to the flat value, which must then be non-null.
    if (lines.isNullOrEmpty()) {
        return TariffInfo(this.value!!)
    }
    // After sorting, index 0 has the lowest bound. Its value comes first, then the third line's
    // value, then the second's, followed by the upper bounds of the first two lines.
    return TariffInfo(
        lines[0].value,
        lines[2].value,
        lines[1].value,
        lines[0].to,
        lines[1].to
    )
}
