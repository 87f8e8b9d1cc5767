/*
 * Gets the bonus withdrawal limit from BonusRepository, returning either a Throwable or a minimum
 * amount.
 */
package kz.calsavo.app.domain.products.cashback

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.BonusRepository

class GetBonusWithdrawLimitsUseCase(private val repository: BonusRepository) {
    suspend operator fun invoke(): Either<Throwable, Result> = repository.getBonusLimits()

    data class Result(
        val minAmount: Double
    )
}
