/*
 * Carries a payment template together with its service details and moves it across Android
 * Parcels. writeToParcel lays the fields out in a fixed order, and Creator.createFromParcel reads
 * them back in that same order. The input list and the service details are handed to their own
 * CREATOR and writeToParcel pairs. Adding or reordering a field needs the same change in both
 * methods, or every later field is read from the wrong position.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcelable

import kz.calsavo.app.entity.Currency

data class PaymentTemplateWithDetailsV2DTO(
    val id: String,
    var name: String,
    val source: PaymentTemplateSource,
    var amount: Double,
    val currency: Currency,
    val account: String? = null,
    val inputs: List<PaymentInputValueDTO>,
    val serviceWithDetails: ServiceWithDetailsDTO,
    val isSubscribedToInvoices: Boolean? = null
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<PaymentTemplateWithDetailsV2DTO> = Creator()
    }

    class Creator : android.os.Parcelable.Creator<PaymentTemplateWithDetailsV2DTO> {
        override fun createFromParcel(parcel: android.os.Parcel): PaymentTemplateWithDetailsV2DTO {
            // These fields are non-null by type when written. The double-bang throws if the parcel
            // holds null here, for example when reads fall out of step with writes.
            val id: String = parcel.readString()!!
            val name: String = parcel.readString()!!
            val source: PaymentTemplateSource = parcel.readParcelable(PaymentTemplateWithDetailsV2DTO::class.java.classLoader)!!
            val amount: Double = parcel.readDouble()
            // The currency travels as its name, so the written name must be one that valueOf
            // accepts.
            val currency: Currency = Currency.valueOf(parcel.readString()!!)
            val account: String? = parcel.readString()
            val inputsSize: Int = parcel.readInt()
            // The count is read first. 1..inputsSize is empty for zero, so a count of 3 reads
            // exactly three entries and a count of 0 yields an empty list.
            val inputs: List<PaymentInputValueDTO> = (1..inputsSize).map {
                PaymentInputValueDTO.CREATOR.createFromParcel(parcel)
            }
            val serviceWithDetails: ServiceWithDetailsDTO = ServiceWithDetailsDTO.CREATOR.createFromParcel(parcel)
            // A zero marker means the flag is null; otherwise the value follows.
            val isSubscribedNullable: Int = parcel.readInt()
            val isSubscribed: Boolean? = if (isSubscribedNullable == 0)
                null
            else
                if (parcel.readInt() == 0) false else true

            return PaymentTemplateWithDetailsV2DTO(
                id = id,
                name = name,
                source = source,
                amount = amount,
                currency = currency,
                account = account,
                inputs = inputs,
                serviceWithDetails = serviceWithDetails,
                isSubscribedToInvoices = isSubscribed
            )
        }

        override fun newArray(size: Int): Array<PaymentTemplateWithDetailsV2DTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.name)
        dest.writeParcelable(this.source, flags)
        dest.writeDouble(this.amount)
        dest.writeString(currency.name)
        dest.writeString(this.account)
        dest.writeInt(this.inputs.size)
        this.inputs.forEach {
            it.writeToParcel(dest, flags)
        }
        this.serviceWithDetails.writeToParcel(dest, flags)
        // Null is written as a single 0; otherwise a 1 marker precedes the value.
        val isSubscribedInt: Int = if (isSubscribedToInvoices == null)
            0
        else {
            dest.writeInt(1)
            // So true is written as 1 then 1, false as 1 then 0, and null as a lone 0, matching
            // what createFromParcel expects.
            if (isSubscribedToInvoices == true) 1 else 0
        }

        dest.writeInt(isSubscribedInt)
    }
}
