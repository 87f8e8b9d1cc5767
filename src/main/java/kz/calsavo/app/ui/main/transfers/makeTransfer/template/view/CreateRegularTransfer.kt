/*
 * Parcelable form data for a regular transfer being set up, whose identity is its id alone.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.template.view

import android.os.Parcelable

import java.util.Date

import kotlinx.parcelize.Parcelize

import kz.calsavo.app.entity.payment.DeadlineType
import kz.calsavo.app.entity.transfer.TransferProduct

@Parcelize
data class CreateRegularTransfer(
    val id: String,
    val deadlineType: DeadlineType,
    val startDate: Date,
    val source: TransferProduct,
    val amount: Int,
    val currency: String,
    val deadlineAfterCount: Int? = null,
    val deadlineAfterDate: Date? = null,
): Parcelable {
    /**
     * Only id is compared, so copies with the same id but different amounts are equal, and
     * hashCode stays consistent with that.
     */
    override fun equals(other: Any?): Boolean {
        return ((other is CreateRegularTransfer) && this.id == other.id)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
