/*
 * Asks the loans API about overdue debt and acceptance time for a card, identified by its external
 * ID. LoansAndInstallmentMapper then turns the response into one of three Result cases. Failures
 * of the request or the mapping come back as Left instead of being thrown.
 */
package kz.calsavo.app.domain.products.loans

import kz.calsavo.app.api.LoansAndInstallmentsApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.product.installment.CheckOverdueRequestDTO
import kz.calsavo.app.data.remote.model.product.installment.LoansAndInstallmentMapper

class CheckHasOverdueAndAcceptanceTimeUseCase(
    private val api: LoansAndInstallmentsApi,
) {

    suspend operator fun invoke(cardExternalId: String): Either<Throwable, Result> = try {
        val dto = api.checkOverdue(
            CheckOverdueRequestDTO(cardExternalId = cardExternalId)
        )
        Either.Right(with(LoansAndInstallmentMapper) { dto.toDomain() })
    } catch (error: Throwable) {
        Either.Left(error)
    }

    sealed class Result {
        object HasOverdue : Result()
        object NoOverdue : Result()
        /**
         * Only this case carries data, a message taken from the mapped response.
         */
        class WrongAcceptanceTime(val message: String) : Result()
    }
}
