/*
 * Carries a list of payments together with their total count and total amount.
 */
package kz.calsavo.app.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentResultDTO(
        val totalCount: Int,
        val totalAmount: Double,
        val items: List<Payment>
) : Parcelable
