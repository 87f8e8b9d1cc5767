/*
 * Carries one address as parcelable dialog arguments. It writes the address's own fields straight
 * into the parcel, with no class header, so they can only be read back by Address.CREATOR.
 */
package kz.calsavo.app.ui.main.home.model

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.Address

data class DeleteAddressDialogParams(
    val address: Address
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        address.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<DeleteAddressDialogParams> {
        override fun createFromParcel(source: Parcel): DeleteAddressDialogParams =
            DeleteAddressDialogParams(Address.CREATOR.createFromParcel(source))

        override fun newArray(size: Int): Array<DeleteAddressDialogParams?> = arrayOfNulls(size)
    }
}
