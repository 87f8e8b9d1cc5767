/*
 * Holds one service record whose fields Gson fills from JSON through the SerializedName keys, and
 * flattens it into an Android Parcel so it can pass between components. writeToParcel and
 * CREATOR.createFromParcel walk the constructor fields in one shared order. Booleans travel as 1
 * or 0 ints, nullable strings rely on Parcel's own null handling, and createdAt goes as a
 * Serializable.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class PreloadedService(
    @SerializedName("id")
    val id: String,
    @SerializedName("serviceCategoryId")
    val serviceCategoryId: String,
    @SerializedName("defaultGatewayId")
    val defaultGatewayId: String? = null,
    @SerializedName("name")
    val name: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("sid")
    val sid: String,
    @SerializedName("canBeScheduled")
    val canBeScheduled: Boolean,
    @SerializedName("canCreateTemplate")
    val canCreateTemplate: Boolean,
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("hidden")
    val hidden: Boolean,
    @SerializedName("logo")
    val logo: String,
    @SerializedName("isExpress")
    val isExpress: Boolean,
    @SerializedName("isComplex")
    val isComplex: Boolean,
    @SerializedName("isNeedCheckBeforePrepare")
    val isNeedCheckBeforePrepare: Boolean,
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("createdAt")
    val createdAt: Date,
    @SerializedName("transferToFBankType")
    val transferToFBankType: String? = null,
    @SerializedName("isDeleted")
    val isDeleted: Boolean,
    @SerializedName("amount")
    val amount: Double? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("bin")
    val bin: String? = null,
) : Parcelable {

    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString.
     * writeToParcel never writes it, so an instance rebuilt from a parcel starts with it null.
     */
    var baseUrl: String? = null

    /**
     * Each write has a matching read at the same position in createFromParcel. Changing the order
     * on one side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(serviceCategoryId)
        parcel.writeString(defaultGatewayId)
        parcel.writeString(name)
        parcel.writeString(label)
        parcel.writeString(sid)
        parcel.writeInt(if (canBeScheduled) 1 else 0)
        parcel.writeInt(if (canCreateTemplate) 1 else 0)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(if (hidden) 1 else 0)
        parcel.writeString(logo)
        parcel.writeInt(if (isExpress) 1 else 0)
        parcel.writeInt(if (isComplex) 1 else 0)
        parcel.writeInt(if (isNeedCheckBeforePrepare) 1 else 0)
        // For example, position 5 goes out as 1 then 5, and null goes out as a lone 0, so the
        // reader knows whether a second int follows.
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(position)
        }
        // Uses Java serialization, and the reader casts the result back with as Date.
        parcel.writeSerializable(createdAt)
        parcel.writeString(transferToFBankType)
        parcel.writeInt(if (isDeleted) 1 else 0)
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        parcel.writeString(bin)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreloadedService> {
        /**
         * Non-null strings are read with !!, so a null in one of those slots throws
         * NullPointerException. Booleans come back true for any nonzero int.
         */
        override fun createFromParcel(parcel: Parcel): PreloadedService {
            // nullable numbers are preceded by a presence flag
            return PreloadedService(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readSerializable() as Date,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
            )
        }

        /**
         * Parcel uses this to size typed arrays, and every slot starts null.
         */
        override fun newArray(size: Int): Array<PreloadedService?> {
            return arrayOfNulls(size)
        }
    }
}
