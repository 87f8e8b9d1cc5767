/*
 * Holds a third person's card data and flattens it into a Parcel field by field. writeToParcel and
 * CREATOR must agree on a fixed order of eight fields. The two optional typed fields,
 * paymentSystem and cardLayout, are each preceded by an int flag: 0 means null and 1 means a value
 * follows. Adding or reordering a field needs the same change on both sides, or every later read
 * lands on the wrong data.
 */
package kz.calsavo.app.entity.transfer

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kz.calsavo.app.entity.CardLayout
import kz.calsavo.app.entity.PaymentSystem

/**
 * Данные по карте другого человека
 */
data class ThirdPersonCardDetails(

    /**
     * Номер мамскированой карты
     */
    @SerializedName("maskedCardPan")
    val maskedCardPan: String,

    /**
     * Имя владельца карты (в немаскированном виде)
     */
    val holderName: String? = null,

    /**
     * Имя владельца карты (в маскированном виде)
     */
    val maskedHolderName: String? = null,

    /**
     * Счет карты (номер)
     */
    val account: String,

    /**
     * IBAN для карты
     */
    val iban: String,

    /**
     * Платежная система карты
     */
    val paymentSystem: PaymentSystem? = null,

    /**
     * Имя банка эмитента
     */
    val bankName: String? = null,

    /**
     * Компоновка карты
     */
    val cardLayout: CardLayout? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThirdPersonCardDetails> = object : Parcelable.Creator<ThirdPersonCardDetails> {
            override fun createFromParcel(parcel: Parcel): ThirdPersonCardDetails {
                // Reads arguments in the write order; maskedCardPan, account and iban use !!, so a
                // null in those slots throws, while the nullable strings pass null straight
                // through.
                return ThirdPersonCardDetails(
                    maskedCardPan = parcel.readString()!!,
                    holderName = parcel.readString(),
                    maskedHolderName = parcel.readString(),
                    account = parcel.readString()!!,
                    iban = parcel.readString()!!,
                    paymentSystem = if (parcel.readInt() == 0) null else PaymentSystem.valueOf(parcel.readString()!!),
                    bankName = parcel.readString(),
                    cardLayout = if (parcel.readInt() != 0) CardLayout.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<ThirdPersonCardDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(maskedCardPan)
        parcel.writeString(holderName)
        parcel.writeString(maskedHolderName)
        parcel.writeString(account)
        parcel.writeString(iban)
        // The flag lets the reader tell null from a value; the enum is stored by its name and
        // rebuilt with valueOf, which throws if no constant has that name.
        if (paymentSystem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(paymentSystem.name)
        }
        parcel.writeString(bankName)
        if (cardLayout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes CardLayout's fields inline in this same parcel, so CardLayout.CREATOR on the
            // read side must consume exactly what is written here before nothing else follows.
            cardLayout.writeToParcel(parcel, flags)
        }
    }
}
