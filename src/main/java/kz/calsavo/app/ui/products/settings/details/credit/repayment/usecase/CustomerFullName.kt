/*
 * Wraps a customer's full name so it can travel through an Android Parcel, writing and reading one
 * string.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase

import android.os.Parcel
import android.os.Parcelable

data class CustomerFullName(
    val name: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<CustomerFullName> {

        override fun createFromParcel(parcel: Parcel): CustomerFullName {
            return CustomerFullName(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CustomerFullName?> {
            return arrayOfNulls(size)
        }
    }
}
