/*
 * Carries the inputs for preparing a payment and lets Android pass them between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR.createFromParcel, reads them back in that same order, so the two must
 * change together.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import kz.calsavo.app.entity.payment.PaymentProductType

data class PreparePaymentRequestDTO(
    val serviceId: String,
    val amount: Double,
    val currency: String,
    val productId: String,
    val productType: PaymentProductType,
    val productDetailedType: String,
    val inputs: Map<String, String>,
    val cardAccountIban: String? = null,
    val additionalInfo: Parcelable? = null,
    val templateId: String? = null,
    val bonusAmount: BigDecimal? = null,
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Required strings use !!, so
     * a null in one of those slots throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        PaymentProductType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        mutableMapOf<String, String>().apply {
            // The map is stored as a count followed by key and value pairs. For example, two
            // inputs are written as 2, k1, v1, k2, v2.
            repeat(parcel.readInt()) {
                put(parcel.readString()!!, parcel.readString()!!)
            }
        },
        parcel.readString(),
        parcel.readParcelable(PreparePaymentRequestDTO::class.java.classLoader),
        parcel.readString(),
        parcel.readSerializable() as BigDecimal?,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serviceId)
        parcel.writeDouble(amount)
        parcel.writeString(currency)
        parcel.writeString(productId)
        // The enum is written by name and read back with valueOf, so renaming a PaymentProductType
        // constant breaks reading older parcels.
        parcel.writeString(productType.name)
        parcel.writeString(productDetailedType)
        parcel.writeInt(inputs.size)
        for ((key, value) in inputs) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeString(cardAccountIban)
        parcel.writeParcelable(additionalInfo, flags)
        parcel.writeString(templateId)
        // BigDecimal has no dedicated Parcel writer, so it is written as a Serializable, and a
        // null value reads back as null.
        parcel.writeSerializable(bonusAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreparePaymentRequestDTO> {
        override fun createFromParcel(parcel: Parcel): PreparePaymentRequestDTO {
            return PreparePaymentRequestDTO(parcel)
        }

        override fun newArray(size: Int): Array<PreparePaymentRequestDTO?> {
            return arrayOfNulls(size)
        }
    }
}
