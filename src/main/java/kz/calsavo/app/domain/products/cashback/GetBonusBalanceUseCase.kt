/*
 * Forwards the repository's bonus balance result as is.
 */
package kz.calsavo.app.domain.products.cashback

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.BonusRepository
import kz.calsavo.app.entity.Balance

class GetBonusBalanceUseCase(
    private val repository: BonusRepository
) {

    suspend operator fun invoke(): Either<Throwable, BonusBalance> {
        return repository.getBonusBalance()
    }

    /**
     * isCategorySelected is nullable, so callers must handle a missing value as well as true and
     * false.
     */
    data class BonusBalance(
        val balance: Balance,
        val isCategorySelected: Boolean?,
        val bonusPurchaseStatus: Boolean
    )
}
