/*
 * Validates a payment request and forwards it to the payments repository for preparation. Invoke
 * runs field validation first, then the balance check, and returns the first Left unchanged
 * without calling the repository. When both pass, invoice additional info has the amounts of its
 * hidden params zeroed, and other additional info passes through as is. A copy of the params then
 * goes to the repository, and the Either it returns becomes the result.
 */
package kz.calsavo.app.ui.main.payments.makePayment.service.pay.domain.usecase

import android.os.Parcelable
import java.math.BigDecimal
import kz.calsavo.app.core.extension.getBalance
import kz.calsavo.app.core.extension.getDetailedType
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.entity.ServiceField
import kz.calsavo.app.entity.payment.AdditionalInfo
import kz.calsavo.app.entity.payment.InvoiceAdditionalInfo
import kz.calsavo.app.entity.payment.InvoiceParams
import kz.calsavo.app.entity.payment.InvoiceParamsCheckCount
import kz.calsavo.app.entity.payment.LastCountInfo
import kz.calsavo.app.entity.payment.PaymentForeignCard
import kz.calsavo.app.entity.payment.PaymentProduct
import kz.calsavo.app.entity.payment.PrevCountInfo
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PaymentSum
import kz.calsavo.app.ui.main.payments.makePayment.service.pay.model.PreparePaymentResult
import kz.calsavo.app.ui.main.payments.makePayment.service.validation.BalanceValidation
import kz.calsavo.app.ui.main.payments.makePayment.service.validation.ServiceFieldValidation
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.ValidationException

class PreparePaymentUseCase(
    private val balanceValidation: BalanceValidation,
    private val fieldsValidation: ServiceFieldValidation,
    private val paymentsRepository: PaymentsRepository
) {

    /**
     * productDetailedType is computed from product only when no value is passed; copy keeps the
     * existing value, so changing product through copy leaves it unchanged.
     */
    data class Params(
        val serviceId: String,
        val fields: List<ServiceField>,
        val product: PaymentProduct,
        val sum: PaymentSum,
        val productDetailedType: String = product.getDetailedType().toString(),
        val additionalInfo: Parcelable? = null,
        val templateId: String? = null,
        val bonusAmount: BigDecimal? = null
    )

    suspend operator fun invoke(
        params: Params
    ): Either<Throwable, PreparePaymentResult> {
        /**
         * Each check returns early on Left, so a field error is reported even when the balance
         * check would also fail.
         */
        validateFields(params.fields).let { if (it is Either.Left) return it }
        validateBalance(params.product, params.sum, params.bonusAmount)
            .let { if (it is Either.Left) return it }

        val additionalInfo: Parcelable? =
            params.additionalInfo?.let { if (it is InvoiceAdditionalInfo) hideInvoiceAdditionalInfoParams(it) else it }

        return paymentsRepository.preparePayment(params.copy(additionalInfo = additionalInfo))
    }

    private fun validateFields(
        fields: List<ServiceField>
    ): Either<Throwable, Boolean> = fieldsValidation(*fields.toTypedArray())

    private fun validateBalance(
        product: PaymentProduct,
        sum: PaymentSum,
        bonusAmount: BigDecimal?
    ): Either<Throwable, Boolean> = when {
        // An amount equal to the NO_AMOUNT sentinel, -1.0, counts as an empty field rather than an
        // amount to check.
        sum.amount == NO_AMOUNT -> Either.Left(ValidationException.EmptyFieldException())
        // Foreign card payments pass without a balance check.
        product is PaymentForeignCard -> Either.Right(true)
        else -> balanceValidation(product.getBalance(), sum, bonusAmount)
    }

    // Zeroes the amounts of invoice params that are not shown to the user
    private fun hideInvoiceAdditionalInfoParams(additionalInfo: InvoiceAdditionalInfo): AdditionalInfo {
        val invoiceParams = additionalInfo.invoiceParams.map { param ->
            when {
                // Params with show false get paySum 0.0 and both count diffs 0.0; a null
                // checkCount stays null, and shown params are returned unchanged.
                !param.show -> param.copy(
                    paySum = 0.0,
                    checkCount = param.checkCount?.copy(
                        lastCountInfo = param.checkCount.lastCountInfo.copy(
                            valueDiff = 0.0
                        ),
                        previousCountInfo = param.checkCount.previousCountInfo.copy(
                            valueDiff = 0.0
                        )
                    )
                )
                else -> param
            }
        }

        return additionalInfo.copy(invoiceParams = invoiceParams)
    }
}

/**
 * Marks a sum with no amount entered; validateBalance compares against it by exact equality.
 */
private const val NO_AMOUNT = -1.0
