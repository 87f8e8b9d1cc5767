/*
 * A parcelable draft of a regular payment whose identity is its id alone. The other fields carry
 * the schedule, the amount and the source product for display.
 */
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
     * Only id is compared, so two drafts with the same id but different amounts or dates count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is CreateRegularPayment) {
            other.id == id
        } else {
            false
        }
    }

    // Like equality, the hash rests on id alone.
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
