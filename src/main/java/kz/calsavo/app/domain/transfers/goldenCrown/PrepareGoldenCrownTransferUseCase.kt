/*
 * Passes a transfer preparation request on to the repository and returns its outcome as an Either
 * holding a Throwable on failure or a PrepareGoldenCrownTransferResult.
 */
package kz.calsavo.app.domain.transfers.goldenCrown

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.model.GoldenCrownRecipient

class PrepareGoldenCrownTransferUseCase(
    private val repository: TransfersRepository
) {
    /**
     * Groups the source product, destination country and city, amount, recipient, and fee and
     * total with their own currencies; the whole object goes to the repository unchanged.
     */
    data class Params(
        val sourceProductId: String,
        val sourceProductType: String,
        val sourceProductDetailedType: Any?,
        val sourceCardAccountIban: String?,
        val countryCode: String,
        val cityId: Int,
        val currency: String,
        val amount: Double,
        val recipient: GoldenCrownRecipient,
        val feeAmount: Double,
        val feeCurrency: String,
        val totalAmount: Double,
        val totalCurrency: String
    )

    /**
     * As a suspend operator, it must run in a coroutine and is called as useCase(params).
     */
    suspend operator fun invoke(params: Params): Either<Throwable, PrepareGoldenCrownTransferResult> =
        repository.prepareGoldenCrownTransfer(params)
}
