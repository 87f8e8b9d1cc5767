/*
 * Bundles a card blocking reason with its product as dialog arguments, parcelled by hand. The
 * reason is stored as its enum constant name and the product as a nested parcelable, read back in
 * the same order.
 */
package kz.calsavo.app.ui.main.home.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import kz.calsavo.app.entity.CardBlockingReason
import kz.calsavo.app.entity.Product

data class BlockCardDialogParams(
    val reason: CardBlockingReason,
    val product: Product
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reason.name)
        dest.writeParcelable(product, flags)
    }

    companion object CREATOR : Creator<BlockCardDialogParams> {
        override fun createFromParcel(source: Parcel): BlockCardDialogParams =
            BlockCardDialogParams(
                reason = CardBlockingReason.valueOf(source.readString()!!),
                product = source.readParcelable<Product>(BlockCardDialogParams::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<BlockCardDialogParams?> = arrayOfNulls(size)
    }
}
