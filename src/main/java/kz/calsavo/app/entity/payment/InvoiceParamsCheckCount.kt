/*
 * Parcels a check-count record made of two required nested Parcelables and an optional third one.
 * The nested objects write themselves directly into the same Parcel. The Creator then rebuilds
 * them through each nested CREATOR in that same order, with an int flag telling whether the
 * quantity info follows.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class InvoiceParamsCheckCount(
        val lastCountInfo: LastCountInfo,
        val previousCountInfo: PrevCountInfo,
        val quantityCountInfo: QuantityCountInfo? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nested objects are written inline rather than through writeParcelable, so no class name
        // is stored. The reader must therefore know the exact types and their order.
        lastCountInfo.writeToParcel(dest, flags)
        previousCountInfo.writeToParcel(dest, flags)
        if(quantityCountInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            quantityCountInfo.writeToParcel(dest, flags)
        }
    }

    class Creator: Parcelable.Creator<InvoiceParamsCheckCount> {
        override fun createFromParcel(source: Parcel): InvoiceParamsCheckCount {
            return InvoiceParamsCheckCount(
                    lastCountInfo = LastCountInfo.CREATOR.createFromParcel(source),
                    previousCountInfo = PrevCountInfo.CREATOR.createFromParcel(source),
                    quantityCountInfo = if(source.readInt() == 0) null else QuantityCountInfo.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<InvoiceParamsCheckCount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR:Parcelable.Creator<InvoiceParamsCheckCount> = Creator()
    }
}
