/*
 * Carries one product id as parcelable dialog arguments. Only that string is written and read
 * back, and a null string throws instead of producing params without an id.
 */
package kz.calsavo.app.ui.main.home.model

import android.os.Parcel
import android.os.Parcelable

data class DeleteForeignCardDialogParams(
    val productId: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
    }

    companion object CREATOR : Parcelable.Creator<DeleteForeignCardDialogParams> {
        override fun createFromParcel(source: Parcel): DeleteForeignCardDialogParams {
            return DeleteForeignCardDialogParams(source.readString()!!)
        }

        override fun newArray(size: Int): Array<DeleteForeignCardDialogParams?> = arrayOfNulls(size)
    }
}
