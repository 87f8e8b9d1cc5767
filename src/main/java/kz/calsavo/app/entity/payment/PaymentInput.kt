/*
 * Carries one service field's id, sid, optional field type and entered value, and parcels them by
 * hand in a fixed order that the private constructor reads back.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class PaymentInput(val serviceFieldId: String,
                        val serviceFieldSid: String,
                        val serviceFieldType: ServiceFieldPaymentDTO.ServiceFieldType? = null,
                        val value: String) : Parcelable {

    /**
     * INTERFACES USER PARCELABLE
     */
    private constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            if (source.readInt() == 0) null else ServiceFieldPaymentDTO.ServiceFieldType.valueOf(source.readString()!!),
            source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        this?.writeString(serviceFieldId)
        this?.writeString(serviceFieldSid)
        val type = serviceFieldType?.name
        // The type is stored by enum name behind a 0/1 flag, so null writes only 0, and on reading
        // valueOf must find a constant with that exact name.
        if (type == null) this?.writeInt(0)
        else {
            this?.writeInt(1)
            this?.writeString(type)
        }
        // Written last to match the constructor's final read, and asserted non-null there.
        this?.writeString(value)
        Unit
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentInput> {
            override fun createFromParcel(source: Parcel): PaymentInput = PaymentInput(source)

            override fun newArray(size: Int): Array<PaymentInput?> = arrayOfNulls(size)
        }
    }
}
