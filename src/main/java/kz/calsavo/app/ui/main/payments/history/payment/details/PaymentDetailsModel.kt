package kz.calsavo.app.ui.main.payments.history.payment.details

import kz.calsavo.app.entity.payment.PaymentStatus
import kz.calsavo.app.ui.main.payments.history.payment.details.adapter.PaymentDetailItem
import kz.calsavo.app.ui.main.payments.history.payment.model.PaymentDetailsResult

/**
 * A read-only view over a PaymentDetailsResult that exposes its detail rows, status and action
 * flags under screen-facing names. Each getter reads the wrapped result on every access, and
 * equality compares only that result.
 */
data class PaymentDetailsModel(private val paymentDetails: PaymentDetailsResult) {

    val paymentDetailsList: List<PaymentDetailItem>
        get() = paymentDetails.paymentDetails

    val paymentStatus: PaymentStatus
        get() = paymentDetails.status

    /**
     * Reads canDownloadReceipt.
     */
    val isPossibleToDownloadCheque: Boolean
        get() = paymentDetails.canDownloadReceipt

    val isPossibleToRepeatPayment: Boolean
        get() = paymentDetails.isPossibleToRepeatPayment

    /**
     * Reads canCreateTemplate.
     */
    val isPossibleToAddToFavorites: Boolean
        get() = paymentDetails.canCreateTemplate
}
