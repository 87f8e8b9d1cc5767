/*
 * Holds a prepared payment's amounts, verification flags and identifier as a Parcelable value that
 * can travel between Android components.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.entity.Balance

/**
 * Optional fields default to null when the caller omits them.
 */
@Parcelize
data class PreparePaymentResultDTO(
    val amount: Balance,
    val commission: Balance,
    val total: Balance,
    val needToCheckOtp: Boolean,
    val needToCheck3ds: Boolean,
    val paymentId: String,
    val prepared3dsData: Prepared3dsData? = null,
    val paidByCard: BigDecimal? = null,
    val paidByBonus: BigDecimal? = null,
) : Parcelable
