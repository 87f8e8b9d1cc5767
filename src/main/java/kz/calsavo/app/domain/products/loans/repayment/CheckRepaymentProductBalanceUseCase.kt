/*
 * Checks whether a product balance covers a typed amount. A missing balance or amount counts as
 * Balance.zero(). Only KZT balances are compared.
 */
package kz.calsavo.app.domain.products.loans.repayment

import kz.calsavo.app.entity.Balance
import kz.calsavo.app.entity.Currency

class CheckRepaymentProductBalanceUseCase {
    operator fun invoke(
        params: Params,
    ): Result {
        val balance = params.productBalance ?: Balance.zero()
        val typedAmount = params.typedAmount ?: Balance.zero()

        // Only the balance's currency is checked, not the typed amount's. Any non-KZT balance gets
        // Enough without comparing amounts.
        return if (balance.currency == Currency.KZT.code) {
            // Equality counts as enough: a balance of 500 and a typed 500 give Enough.
            if (balance.amount >= typedAmount.amount) {
                Result.Enough
            }
            else Result.NotEnough
        }
        else {
            Result.Enough
        }
    }

    data class Params(
        val productBalance: Balance?,
        val typedAmount: Balance?,
    )

    sealed class Result {
        object Enough : Result()
        object NotEnough : Result()
    }
}
