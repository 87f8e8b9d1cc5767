/*
 * Holds a discount state (current transaction amount, condition texts, and an optional rebate
 * date, next tariff, remaining amount and current discount) and passes it between Android
 * components as a Parcelable. writeToParcel writes the fields in declaration order. The parcel
 * constructor, which CREATOR calls, reads them back in that same order.
 */
package kz.calsavo.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

data class ForteMobileDiscountInfo(
    val currentTransactionAmount: BigDecimal,
    val conditions: List<String>,
    val rebateDate: Date? = null,
    val nextTariff: BigDecimal? = null,
    val leftAmount: BigDecimal? = null,
    @SerializedName("amountOfDiscount")
    val currentDiscount: BigDecimal? = null,
) : Parcelable {

    /**
     * The reads must match writeToParcel's order exactly. Any optional field that was written as
     * null comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal,
        parcel.createStringArrayList() as List<String>,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
    )

    /**
     * compareTo ignores scale, so a discount of 100 or 100.00 gives true. A discount of 99.5, or a
     * null discount, gives false.
     */
    val isMaxDiscountReached: Boolean
        get() = currentDiscount?.let { it.compareTo(BigDecimal.valueOf(100.0)) == 0 } ?: false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(currentTransactionAmount)
        parcel.writeStringList(conditions)
        parcel.writeSerializable(rebateDate)
        parcel.writeSerializable(nextTariff)
        parcel.writeSerializable(leftAmount)
        parcel.writeSerializable(currentDiscount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForteMobileDiscountInfo> {
        override fun createFromParcel(parcel: Parcel): ForteMobileDiscountInfo {
            return ForteMobileDiscountInfo(parcel)
        }

        override fun newArray(size: Int): Array<ForteMobileDiscountInfo?> {
            return arrayOfNulls(size)
        }
    }
}
