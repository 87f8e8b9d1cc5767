/*
 * Holds the outcome of a payment amount limit check and lets it travel inside an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and createFromParcel reads them back in that
 * same order. The nullable Int and Boolean fields are written as a presence flag followed by the
 * value. The BigDecimal amounts go through Java serialization.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class CheckPaymentAmountLimitResponse(
    val result: Boolean,
    val serviceLimitBadResult: Int?,
    val isDayMaxAmountLimitExceeded: Boolean?,
    val minAmount: BigDecimal?,
    val maxAmount: BigDecimal?,
    val minBonusAmount: BigDecimal
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (result) 1 else 0)
        // A 0 flag means null and a 1 flag means a value follows. createFromParcel reads the flag
        // before deciding whether to read the value, so reordering these writes breaks reading.
        if (serviceLimitBadResult == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(serviceLimitBadResult)
        }
        if (isDayMaxAmountLimitExceeded == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDayMaxAmountLimitExceeded) 1 else 0)
        }
        // BigDecimal is Serializable, so null min and max amounts survive the round trip. On
        // reading, minBonusAmount is cast to a non-null BigDecimal.
        dest.writeSerializable(minAmount)
        dest.writeSerializable(maxAmount)
        dest.writeSerializable(minBonusAmount)
    }

    companion object CREATOR : Parcelable.Creator<CheckPaymentAmountLimitResponse> {
        override fun createFromParcel(parcel: Parcel): CheckPaymentAmountLimitResponse {
            return CheckPaymentAmountLimitResponse(
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<CheckPaymentAmountLimitResponse?> {
            return arrayOfNulls(size)
        }

    }
}
