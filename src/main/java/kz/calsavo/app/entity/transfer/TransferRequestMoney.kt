/*
 * Holds a transfer product with an IBAN, a balance, an optional masked card number and an optional
 * detailed type, and flattens it into a Parcel so it can be rebuilt later. writeToParcel writes
 * the fields in a fixed order. Creator reads them back in that same order. CREATOR exposes that
 * Creator to the Android runtime.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable
import kz.calsavo.app.entity.Balance

data class TransferRequestMoney(
    override val productId: String,
    override val productType: TransferProductType,
    override val logo: String,
    val productDetailedType: Int? = null,
    val iban: String,
    val balance: Balance,
    val maskedCardPan: String?
): TransferProduct() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        // The enum is stored by constant name, and the Creator restores it with valueOf, which
        // throws if the name no longer matches a constant.
        parcel.writeString(productType.name)
        parcel.writeString(logo)
        // Presence flag, followed by the value only when it is set
        if (productDetailedType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productDetailedType)
        }
        parcel.writeString(iban)
        // Balance writes its own fields inline here, so Balance.CREATOR must read them back at
        // exactly this position.
        balance.writeToParcel(parcel, flags)
        parcel.writeString(maskedCardPan)
    }

    class Creator : Parcelable.Creator<TransferRequestMoney> {
        /**
         * The reads mirror writeToParcel step by step. The non-null string fields are asserted
         * with !!, so a null there throws instead of producing an object.
         */
        override fun createFromParcel(parcel: Parcel): TransferRequestMoney =
            TransferRequestMoney(
                parcel.readString()!!,
                TransferProductType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                Balance.CREATOR.createFromParcel(parcel),
                parcel.readString())

        override fun newArray(size: Int): Array<TransferRequestMoney?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferRequestMoney> = Creator()
    }
}
