/*
 * Holds name, title, value and logo strings for an input value and parcels them as four strings in
 * declaration order, which the private constructor reads back with non-null assertions.
 */
package kz.calsavo.app.entity.payment

import android.os.Parcel
import android.os.Parcelable

data class PaymentInputValueDTO(
        // Строка, идентификатор
        val name: String,
        // Строка, название поля ввода
        val title: String,
        // Строка, значение
        val value: String,
        // Строка, лого
        val logo: String = ""
) : Parcelable {

    /**
     * INTERFACES USER PARCELABLE
     */
    private constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        this?.writeString(name)
        this?.writeString(title)
        this?.writeString(value)
        // logo defaults to an empty string rather than null, so all four written strings are
        // non-null and the reader's assertions hold.
        this?.writeString(logo)
        Unit
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentInputValueDTO> {
            override fun createFromParcel(source: Parcel): PaymentInputValueDTO = PaymentInputValueDTO(source)

            override fun newArray(size: Int): Array<PaymentInputValueDTO?> = arrayOfNulls(size)
        }
    }
}
