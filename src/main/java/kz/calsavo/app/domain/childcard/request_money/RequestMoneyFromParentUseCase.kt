package kz.calsavo.app.domain.childcard.request_money

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.RequestMoneyFromParentsRepository

class RequestMoneyFromParentUseCase(
    private val requestMoneyRepository: RequestMoneyFromParentsRepository
) {
    /**
     * Arguments go to the repository in the same order, unchanged; amount, currency, IBAN and
     * message are not validated here.
     */
    suspend operator fun invoke(
        amount: Double,
        currency: String,
        iban: String,
        message: String
    ): Either<Throwable, Unit> {
        return requestMoneyRepository.requestMoneyFromParent(
            amount,
            currency,
            iban,
            message
        )
    }
}
