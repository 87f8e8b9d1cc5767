/*
 * Pairs a source product with an alias and writes both to a Parcel, product first.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

data class TransferTemplateSourceDTO(
    val product: TransferTemplateSourceProduct,
    val alias: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TransferTemplateSourceDTO> {
        override fun createFromParcel(parcel: Parcel): TransferTemplateSourceDTO =
            TransferTemplateSourceDTO(
                parcel.readParcelable<TransferTemplateSourceProduct>(TransferTemplateSourceDTO::class.java.classLoader)!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<TransferTemplateSourceDTO?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(product, flags)
        parcel.writeString(alias)
    }
}
