/*
 * Holds one titled value of a product, tagged with an optional ProductName kind, and parcels it as
 * a presence flag, the kind's constant name when present, then title and value.
 */
package kz.calsavo.app.entity.registry

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class ProductProperty(
    @SerializedName("name")
    open var name: ProductName?,

    @SerializedName("title")
    open var title: String,

    @SerializedName("value")
    open var value: String,
) : Parcelable {
    /**
     * Reads the flag first and the constant name only when the flag is not 0; valueOf throws for a
     * name that no constant has.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ProductName.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        name?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductProperty> {
        override fun createFromParcel(parcel: Parcel): ProductProperty {
            return ProductProperty(parcel)
        }

        override fun newArray(size: Int): Array<ProductProperty?> {
            return arrayOfNulls(size)
        }
    }
}
