/*
 * Holds a named formula with its display title, read from JSON through Gson field names and passed
 * between Android components as a Parcel of three strings in the order formula, name, title.
 */
package kz.calsavo.app.entity.registry

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class Expression(
    @SerializedName("formula")
    open var formula: String,

    @SerializedName("name")
    open var name: String,

    @SerializedName("title")
    open var title: String
) : Parcelable {
    /**
     * Each readString()!! throws if the parcel holds a null there, so all three fields must be
     * written non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formula)
        parcel.writeString(name)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Expression> {
        override fun createFromParcel(parcel: Parcel): Expression {
            return Expression(parcel)
        }

        override fun newArray(size: Int): Array<Expression?> {
            return arrayOfNulls(size)
        }
    }
}
