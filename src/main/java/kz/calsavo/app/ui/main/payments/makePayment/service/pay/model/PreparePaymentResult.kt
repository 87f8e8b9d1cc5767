package kz.calsavo.app.ui.main.payments.makePayment.service.pay.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.parcelableCreator
import kz.calsavo.app.entity.Balance

/**
 * Класс представляет общий результат подготовки платежа для разных сценариев
 * @param amount сумма перевода
 * @param commission комиссия
 * @param total общая сумма к оплате
 * @param needToCheckOtp нужно ли подтверждение по кнопке
 * @param needToCheck3ds нужно ли прогнать платежи по карте через 3дс
 * @param paymentId id для оплаты
 * @param prepared3dsData данные для 3дс [Prepared3dsData]
 * @param paidByCard сумма оплаты картой
 * @param paidByBonus сумма оплаты бонусами
 */
data class PreparePaymentResult(
    val amount: Balance,
    val commission: Balance,
    val total: Balance,
    val needToCheckOtp: Boolean,
    val needToCheck3ds: Boolean,
    val paymentId: String,
    val prepared3dsData: Prepared3dsData? = null,
    val paidByCard: BigDecimal? = null,
    val paidByBonus: BigDecimal? = null,
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes. The three Balance values have no null marker,
     * so all three must be written.
     */
    constructor(parcel: Parcel) : this(
        Balance.CREATOR.createFromParcel(parcel),
        Balance.CREATOR.createFromParcel(parcel),
        Balance.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcelableCreator<Prepared3dsData>().createFromParcel(parcel),
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        amount.writeToParcel(parcel, flags)
        commission.writeToParcel(parcel, flags)
        total.writeToParcel(parcel, flags)
        // Booleans are written as 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if (needToCheckOtp) 1 else 0)
        parcel.writeInt(if (needToCheck3ds) 1 else 0)
        parcel.writeString(this.paymentId)
        // The 1 or 0 marker tells the reader whether Prepared3dsData follows.
        if (prepared3dsData != null) {
            parcel.writeInt(1)
            prepared3dsData.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        // The Serializable form keeps null and the BigDecimal scale, so 10.50 reads back as 10.50,
        // not 10.5.
        parcel.writeSerializable(paidByCard)
        parcel.writeSerializable(paidByBonus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreparePaymentResult> {
        override fun createFromParcel(parcel: Parcel): PreparePaymentResult {
            return PreparePaymentResult(parcel)
        }

        override fun newArray(size: Int): Array<PreparePaymentResult?> {
            return arrayOfNulls(size)
        }
    }
}
