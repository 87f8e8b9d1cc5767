/*
 * Moves an account's number, client name, address, optional balance and a list of string-to-double
 * maps between Android components as a Parcelable. writeToParcel flattens the nested list into
 * counts and key/value pairs, and the Parcel constructor, reached through CREATOR, rebuilds it by
 * reading those counts back in the same order.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class AccountExtBalanceDTO (
    val number: String,
    val clientName: String,
    val clientAddress: String,
    val balance: Double? = null,
    val srv: MutableList<MutableMap<String, Double>>
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
            // list size, then for each map its size followed by key/value pairs
            (1..parcel.readInt()).map {
                // Each map is refilled from its own count, and 1..0 is an empty range, so a zero
                // count gives an empty map.
                mutableMapOf<String, Double>().apply {
                    (1..parcel.readInt()).forEach { put(parcel.readString(), parcel.readDouble()) }
                }
            }.toMutableList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(clientName)
        parcel.writeString(clientAddress)
        // Null balance is a single 0; otherwise 1 followed by the double, matching the flag check
        // in the constructor.
        balance?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        // For srv = [{a=1.0}, {}] this writes 2, then 1, "a", 1.0, then 0.
        parcel.writeInt(this.srv.size)
        this.srv.forEach { map ->
            parcel.writeInt(map.size)
            map.forEach { (key, value) -> parcel.writeString(key); parcel.writeDouble(value) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountExtBalanceDTO> {
            override fun createFromParcel(parcel: Parcel): AccountExtBalanceDTO {
                return AccountExtBalanceDTO(parcel)
            }

            override fun newArray(size: Int): Array<AccountExtBalanceDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
