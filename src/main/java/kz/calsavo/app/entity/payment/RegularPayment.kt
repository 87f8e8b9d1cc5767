/*
 * Describes a recurring payment and flattens it field by field into an Android Parcel. The Parcel
 * constructor reads the same sequence back, so any change to one side must be mirrored on the
 * other. Most nested objects are written with their own writeToParcel and read with their CREATOR
 * directly, so no class name is stored. Source is the exception: it uses writeParcelable.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

import kz.calsavo.app.entity.Service
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.InputDetails

data class RegularPayment(
    val id: String,
    val paymentsMadeCount: Int,
    val source: PaymentProduct,
    val cardAccountSource: PaymentCardAccount?,
    val amount: Double,
    val currency: String,
    val startDate: Date,
    val deadlineType: DeadlineType,
    val deadlineAfterCount: Int?,
    val endDate: Date?,
    val inputs: List<InputDetails>,
    val serviceWithDetails: Service
) : Parcelable {
    /**
     * The !! on id, source and currency throws if the parcel holds null in those positions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readParcelable(RegularPayment::class.java.classLoader)!!,
        if (parcel.readInt() == 0) null else PaymentCardAccount.CREATOR.createFromParcel(parcel),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readSerializable() as Date,
        DeadlineType.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readSerializable() as Date?,
        mutableListOf<InputDetails>().apply {
            // The count comes first. With two inputs, the writer emits 2 and then each
            // InputDetails, so the loop runs twice.
            val count = parcel.readInt()
            repeat(count) {
                add(InputDetails.CREATOR.createFromParcel(parcel))
            }
        },
        Service.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(paymentsMadeCount)
        dest.writeParcelable(source, flags)
        if (cardAccountSource == null) dest.writeInt(0)
        else { dest.writeInt(1); cardAccountSource.writeToParcel(dest, flags) }
        dest.writeDouble(amount)
        dest.writeString(currency)
        dest.writeSerializable(startDate)
        deadlineType.writeToParcel(dest, flags)
        if (deadlineAfterCount == null) dest.writeInt(0)
        else { dest.writeInt(1); dest.writeInt(deadlineAfterCount) }
        // writeSerializable accepts a null endDate, and readSerializable returns null for it.
        dest.writeSerializable(endDate)
        dest.writeInt(inputs.size)
        inputs.forEach {
            it.writeToParcel(dest, flags)
        }
        serviceWithDetails.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegularPayment> {
            override fun createFromParcel(parcel: Parcel) = RegularPayment(parcel)
            override fun newArray(size: Int): Array<RegularPayment?> = arrayOfNulls(size)
        }
    }
}
