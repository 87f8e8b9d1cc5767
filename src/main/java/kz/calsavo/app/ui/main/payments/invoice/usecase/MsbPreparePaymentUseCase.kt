/*
 * Checks that a payment can go ahead before asking the repository to prepare it. invoke runs
 * validateBalance first. A Left result is returned at once and the repository is not called;
 * otherwise the whole Params object goes to preparePayment.
 */
package kz.calsavo.app.ui.main.payments.invoice.usecase

import android.os.Parcelable
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.entity.payment.PaymentForeignCard
import kz.calsavo.app.entity.payment.PaymentInputValueDTO
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PaymentSum
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResult
import kz.calsavo.app.ui.main.payments.makePayment.service.validation.BalanceValidation
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.ValidationException

/**
 * Sentinel sum amount meaning that no amount was entered; it is compared by exact equality.
 */
private const val NO_AMOUNT = -1.0

/**
 * Use case that prepare payment by validating fields and sending data to the repository.
 */
class MsbPreparePaymentUseCase(
    private val balanceValidation: BalanceValidation,
    private val paymentsRepository: PaymentsRepository
) {

    /**
     * productDetailedType is derived from product only when the object is built, so a copy with a
     * new product keeps the old type unless that field is also set.
     */
    data class Params(
        val serviceId: String,
        val inputs: List<PaymentInputValueDTO>,
        val product: PaymentProduct,
        val sum: PaymentSum,
        val productDetailedType: String = product.getDetailedType().toString(),
        val additionalInfo: Parcelable? = null
    )

    suspend operator fun invoke(params: Params): Either<Throwable, PreparePaymentResult> {
        val validation = validateBalance(params.product, params.sum)

        return if (validation is Either.Left) {
            validation
        } else {
            paymentsRepository.preparePayment(params)
        }
    }

    private fun validateBalance(
        product: PaymentProduct,
        sum: PaymentSum
    ): Either<Throwable, Boolean> =
        when {
            // The cases are checked in order, so a missing amount fails even for a foreign card.
            // Foreign cards skip the balance check, and every other product is checked against its
            // own balance.
            sum.amount == NO_AMOUNT -> Either.Left(ValidationException.EmptyFieldException())
            product is PaymentForeignCard -> Either.Right(true)
            else -> balanceValidation(product.getBalance(), sum, null)
        }
}
