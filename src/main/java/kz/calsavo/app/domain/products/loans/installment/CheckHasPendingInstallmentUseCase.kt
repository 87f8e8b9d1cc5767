/*
 * Asks LoansAndInstallmentsApi whether the card given by cardExternalId has a next installment. A
 * boolean result becomes Either.Right, and anything thrown during the call becomes Either.Left, so
 * callers receive the error as a value.
 */
package kz.calsavo.app.domain.products.loans.installment

import kz.calsavo.app.api.LoansAndInstallmentsApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.product.installment.CheckHasPendingInstallmentRequestDTO

class CheckHasPendingInstallmentUseCase(private val api: LoansAndInstallmentsApi) {

    suspend operator fun invoke(cardExternalId: String): Either<Throwable, Boolean> {
        return runCatching {
            api.checkHasInstallment(CheckHasPendingInstallmentRequestDTO(
                    cardExternalId = cardExternalId
            )).hasNextInstallment
        }.fold(
                onSuccess = { Either.Right(it) },
                onFailure = { Either.Left(it) }
        )
    }
}
