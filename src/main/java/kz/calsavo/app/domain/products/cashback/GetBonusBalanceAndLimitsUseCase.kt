/*
 * Combines the bonus balance and purchase status with the minimum withdrawal amount from the
 * limits use case into one Result. It leaves out isCategorySelected.
 */
package kz.calsavo.app.domain.products.cashback

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.Balance

class GetBonusBalanceAndLimitsUseCase(
    private val getBonusLimitsUseCase: GetBonusWithdrawLimitsUseCase,
    private val getBonusBalanceUseCase: GetBonusBalanceUseCase
) {

    suspend operator fun invoke(): Either<Throwable, Result> {
        // The balance is fetched first. If it fails, its Left is returned and limits are never
        // requested. A limits failure passes through map unchanged as a Left.
        return when (val balanceResult = getBonusBalanceUseCase.invoke()) {
            is Either.Left -> Either.Left(balanceResult.a)
            is Either.Right -> {
                val bonusBalance = balanceResult.b
                getBonusLimitsUseCase()
                    .map { bonusLimit ->
                        Result(bonusBalance.balance, bonusLimit.minAmount, bonusBalance.bonusPurchaseStatus)
                    }
            }
        }
    }

    data class Result(
        val balance: Balance,
        val minAmount: Double,
        val bonusPurchaseStatus: Boolean
    )
}
