/*
 * Holds a payment template and writes its Parcelable form by hand: writeToParcel emits fields in a
 * fixed order, and Creator.createFromParcel reads them back in exactly that order, so the two must
 * change together. Enums are stored by name and restored with valueOf. Inputs are stored as a
 * count followed by each input's own data. The creation date is stored as a Serializable.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kz.calsavo.app.entity.Currency

data class PaymentTemplateV2(
    val id: String,
    val profileId: String,
    val serviceId: String,
    val name: String,
    val source: PaymentTemplateSource,
    val amount: Double,
    val currency: Currency,
    val inputs: List<PaymentInput>,
    val status: Status,
    val lastSuccessfulPaymentId: String? = null,
    val createdAt: Date
) : Parcelable {

    enum class Status(val value: String) {
        DRAFT("DRAFT"), ACTIVE("ACTIVE"), REMOVED("REMOVED");

        override fun toString(): String {
            return value
        }

        companion object {

            /**
             * Returns null for a null or unknown value instead of throwing, unlike valueOf.
             */
            fun fromValue(value: String?) = values().find { it.value == value }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(writer: Parcel, flags: Int) {
        writer.writeString(id)
        writer.writeString(profileId)
        writer.writeString(serviceId)
        writer.writeString(name)
        writer.writeParcelable(source, flags)
        writer.writeDouble(amount)
        writer.writeString(currency.name)
        // The count tells the reader how many inputs follow, because each input is written inline
        // with no type marker.
        writer.writeInt(inputs.size)
        inputs.forEach { it.writeToParcel(writer, flags) }
        writer.writeString(status.name)
        writer.writeString(lastSuccessfulPaymentId)
        writer.writeSerializable(createdAt)
    }

    class Creator : Parcelable.Creator<PaymentTemplateV2> {
        /**
         * Non-null asserts throw if a required string comes back null, and valueOf throws on a
         * name that is not in the enum.
         */
        override fun createFromParcel(reader: Parcel): PaymentTemplateV2 {
            return PaymentTemplateV2(
                id = reader.readString()!!,
                profileId = reader.readString()!!,
                serviceId = reader.readString()!!,
                name = reader.readString()!!,
                source = reader.readParcelable(PaymentTemplateV2::class.java.classLoader)!!,
                amount = reader.readDouble(),
                currency = Currency.valueOf(reader.readString()!!),
                inputs = arrayListOf<PaymentInput>().apply {
                    repeat(reader.readInt()) { add(PaymentInput.CREATOR.createFromParcel(reader)) }
                },
                status = Status.valueOf(reader.readString()!!),
                lastSuccessfulPaymentId = reader.readString(),
                createdAt = reader.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<PaymentTemplateV2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentTemplateV2> = Creator()
    }
}
