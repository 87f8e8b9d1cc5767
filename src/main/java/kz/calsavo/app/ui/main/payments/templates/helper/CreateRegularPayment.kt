package kz.calsavo.app.ui.main.payments.templates.helper

import android.os.Parcelable

import java.util.Date

import kotlinx.parcelize.Parcelize

import kz.calsavo.app.entity.payment.DeadlineType
import kz.calsavo.app.entity.payment.PaymentProduct

@Parcelize
data class CreateRegularPayment(
    val id: String,
    val deadlineType: DeadlineType,
    val startDate: Date,
    val sourceProduct: PaymentProduct,
    val amount: Int,
    val currency: String,
    val deadlineAfterCount: Int? = null,
    val deadlineAfterDate: Date? = null
) : Parcelable {

    /**
     * Equality depends only on id, so two instances with the same id are equal even if every other
     * field differs.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is CreateRegularPayment) {
            other.id == id
        } else {
            false
        }
    }

    // deadlineAfterDate is not part of the hash
    override fun hashCode(): Int {
        // Fields are combined with the usual multiply-by-31 step, and a null count contributes 0.
        var result = id.hashCode()
        result = 31 * result + deadlineType.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + sourceProduct.hashCode()
        result = 31 * result + amount
        result = 31 * result + currency.hashCode()
        result = 31 * result + (deadlineAfterCount ?: 0)
        return result
    }
}
