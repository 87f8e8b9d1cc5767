/*
 * Describes an account used as a payment template source, with an optional detailed type and IBAN,
 * and parcels it. Fields are written and read in one fixed order: id, type name, flagged detailed
 * type, IBAN. writeToParcel and the Parcel constructor must change together.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class ForteAccountPaymentSource(
    override val productId: String,
    override val productType: PaymentProductTypeSource,
    val productDetailedType: DetailedType? = null,
    val iban: String? = null
) : PaymentTemplateSource(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        PaymentProductTypeSource.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else DetailedType.valueOf(parcel.readString()!!),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productType.name)
        productDetailedType?.let { parcel.writeInt(1); parcel.writeString(it.name) }
            ?: parcel.writeInt(0)
        parcel.writeString(iban)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForteAccountPaymentSource> {
        override fun createFromParcel(parcel: Parcel): ForteAccountPaymentSource {
            return ForteAccountPaymentSource(parcel)
        }

        override fun newArray(size: Int): Array<ForteAccountPaymentSource?> {
            return arrayOfNulls(size)
        }
    }

    enum class DetailedType(val value: String) {
        CURRENT("CURRENT"),
        CARD("CARD");

        override fun toString(): String {
            return value
        }

        companion object {
            /**
             * Matches on the value string rather than the constant name. It returns null for null
             * or unknown input, where valueOf would throw.
             */
            fun fromValue(value: String?): DetailedType? {
                return values().toList().find { it.value == value }
            }
        }
    }
}
