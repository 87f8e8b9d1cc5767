/*
 * Posts an installment formalization after a purchase: formalizeInstallmentAfterRequest builds the
 * private class and invokes it at once, sending amount, month count, card external id and
 * transaction id to the API. It returns Unit, so a caller learns of failure only through a thrown
 * exception.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.data.remote.model.product.cashback.BonusMapper
import kz.calsavo.app.data.remote.model.product.installment.FormalizeInstallmentAfterRequestDTO
import kz.calsavo.app.entity.Balance

private class FormalizeInstallmentAfterLambda(
    private val installmentAmount: Balance,
    private val monthCount: Int,
    private val cardExternalId: String,
    private val transactionId: String,
    private val repository: LoansAndInstallmentsRepositoryImpl
) {
    suspend operator fun invoke() {
        // The amount goes through BonusMapper's toDTO and any response is dropped. Argument order
        // matters, since cardExternalId and transactionId are both String and a swap would
        // compile.
        repository.api.formalizeAfterPurchase(
            FormalizeInstallmentAfterRequestDTO(
                with(BonusMapper) { installmentAmount.toDTO() },
                monthCount,
                cardExternalId,
                transactionId
            )
        )
    }
}

internal suspend fun formalizeInstallmentAfterRequest(
    installmentAmount: Balance,
    monthCount: Int,
    cardExternalId: String,
    transactionId: String,
    repository: LoansAndInstallmentsRepositoryImpl
) = FormalizeInstallmentAfterLambda(installmentAmount, monthCount, cardExternalId, transactionId, repository)()
