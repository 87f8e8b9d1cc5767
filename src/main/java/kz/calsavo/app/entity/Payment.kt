/*
 * Holds one payment record, made Parcelable via Parcelize so whole instances can be passed between
 * Android components.
 */
package kz.calsavo.app.entity

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize
import kz.calsavo.app.entity.payment.PaymentStatus

@Parcelize
data class Payment(
        val id: String,
        val service: PreloadedService,
        val amount: Double,
        val currency: String,
        val createdAt: Date,
        val servicePersonAccount: String,
        val status: PaymentStatus
) : Parcelable
