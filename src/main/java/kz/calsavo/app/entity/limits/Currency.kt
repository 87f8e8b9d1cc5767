/*
 * Lists the currencies a limit can be in, each with its display symbol. Gson maps each constant
 * from its JSON string, and parcelling stores only the constant name.
 */
package kz.calsavo.app.entity.limits

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class Currency(val symbol: String): Parcelable {

    @SerializedName("KZT")
    KZT("₸"),

    @SerializedName("RUB")
    RUB("₽"),

    @SerializedName("USD")
    USD("$"),

    @SerializedName("EUR")
    EUR("€"),

    @SerializedName("GBP")
    GBP("£");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Currency> {
        override fun createFromParcel(parcel: Parcel): Currency {
            // valueOf throws IllegalArgumentException for a name with no matching constant, so
            // renaming a constant breaks reading any parcel written under the old name; a null
            // string fails at the !! instead.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Currency?> {
            return arrayOfNulls(size)
        }
    }
}
