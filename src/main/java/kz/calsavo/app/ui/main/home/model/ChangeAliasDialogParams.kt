/*
 * Wraps a single product as parcelable dialog arguments. It is written as a nested parcelable and
 * read back with this class's class loader, with null rejected by the non-null assertion.
 */
package kz.calsavo.app.ui.main.home.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import kz.calsavo.app.entity.Product

data class ChangeAliasDialogParams(
    val product: Product
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(product, flags)
    }

    companion object CREATOR : Creator<ChangeAliasDialogParams> {
        override fun createFromParcel(source: Parcel): ChangeAliasDialogParams =
            ChangeAliasDialogParams(source.readParcelable<Product>(ChangeAliasDialogParams::class.java.classLoader)!!)

        override fun newArray(size: Int): Array<ChangeAliasDialogParams?> = arrayOfNulls(size)
    }
}
