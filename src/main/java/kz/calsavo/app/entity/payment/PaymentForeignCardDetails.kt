/*
 * Holds a foreign card's masked number, expiry date and optional holder, bank, payment system and
 * layout data, and copies it through an Android Parcel by hand. writeToParcel writes the fields in
 * one fixed order, and the private Parcel constructor reads them back in that same order, so the
 * two must always be changed together. Each nullable enum or nested object is preceded by an int
 * flag, 0 when absent and 1 when present, and its value follows only when the flag is 1.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kz.calsavo.app.entity.CardLayout
import kz.calsavo.app.entity.PaymentSystem

/**
 * Object of class `PaymentForeignCardDetails`
 * contains details of a foreign card
 */
data class PaymentForeignCardDetails(
        /** Masked PAN of the card */
        val maskedPan: String,
        /** Expiration date of the card */
        val expirationDate: Date,
        /** Holder name of the card */
        val holderName: String? = null,
        /** Customer full name */
        val customerFullName: String? = null,
        /** Payment system */
        val paymentSystem: PaymentSystem? = null,
        /** Bank name */
        val bankName: String? = null,
        /** Bank country name */
        val bankCountry: String? = null,
        /** Card layout */
        val layout: CardLayout? = null
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes. A null maskedPan string fails the !!
     * assertion, and PaymentSystem.valueOf throws if the stored name matches no enum constant.
     */
    private constructor(source: Parcel) : this(
            source.readString()!!,
            source.readSerializable() as Date,
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else PaymentSystem.valueOf(source.readString()!!),
            source.readString(),
            source.readString(),
            if (source.readInt() != 0) CardLayout.CREATOR.createFromParcel(source) else null
    )

    /**
     * INTERFACES USER PARCELABLE
     */

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        this?.writeString(maskedPan)
        this?.writeSerializable(expirationDate)
        this?.writeString(holderName)
        this?.writeString(customerFullName)
        val paymentSystemStr = paymentSystem?.name
        // Example: a null paymentSystem writes only the int 0, while a set one writes 1 and then
        // its enum name, giving the reader's flag check something to branch on.
        if (paymentSystemStr == null) this?.writeInt(0)
        else {
            this?.writeInt(1)
            this?.writeString(paymentSystemStr)
        }
        this?.writeString(bankName)
        this?.writeString(bankCountry)
        // The layout writes its own fields inline with no class information, so the reader must
        // rebuild it through CardLayout.CREATOR.
        if (layout == null) {
            this?.writeInt(0)
        } else {
            this?.writeInt(1)
            layout.writeToParcel(this, flags)
        }
        // Makes the with block evaluate to Unit, matching writeToParcel's return type.
        Unit
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentForeignCardDetails> {

            override fun createFromParcel(source: Parcel): PaymentForeignCardDetails =
                    PaymentForeignCardDetails(source)

            override fun newArray(size: Int): Array<PaymentForeignCardDetails?> =
                    arrayOfNulls(size)
        }
    }
}
