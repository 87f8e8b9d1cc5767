/*
 * Packs the product that a use-on-main dialog works with into a Parcelable. The product is written
 * with its class name and read back with this class's loader, so the write and read sides must
 * match.
 */
package kz.calsavo.app.ui.main.home.model

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.Product

data class UseOnMainDialogParams(
    val product: Product
) : Parcelable {

    /**
     * The !! rejects a null product from the parcel with NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Product>(UseOnMainDialogParams::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(product, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UseOnMainDialogParams> {
        override fun createFromParcel(parcel: Parcel): UseOnMainDialogParams {
            return UseOnMainDialogParams(parcel)
        }

        override fun newArray(size: Int): Array<UseOnMainDialogParams?> {
            return arrayOfNulls(size)
        }
    }

}
