/*
 * Deposit operations that travel through a Parcel by constant name.
 */
package kz.calsavo.app.ui.products.settings.details.deposit

import android.os.Parcel
import android.os.Parcelable

enum class DepositOperation: Parcelable {

    PARTIAL_WITHDRAWAL,

    RECHARGE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel resolves this name with valueOf, so writer and reader must agree on
        // constant names; an unknown name makes valueOf throw IllegalArgumentException.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositOperation> = object : Parcelable.Creator<DepositOperation> {
            override fun createFromParcel(parcel: Parcel): DepositOperation {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DepositOperation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
