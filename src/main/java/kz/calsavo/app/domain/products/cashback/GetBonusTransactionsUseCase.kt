/*
 * Loads the bonus transaction list for one card, category and date through BonusRepository. It
 * also defines the item model, with enums for the kind of movement and its status. Callers build a
 * Params object and invoke the use case, and get either a Throwable or the list.
 */
package kz.calsavo.app.domain.products.cashback

import java.util.Date

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.BonusRepository
import kz.calsavo.app.entity.Balance

class GetBonusTransactionsUseCase(private val repository: BonusRepository) {

    /**
     * Params is split into its three fields in the order the repository method takes them. The
     * list is returned unwrapped, not inside Result.
     */
    suspend operator fun invoke(params: Params): Either<Throwable, List<BonusTransactionItem>> =
        repository.getBonusTransactions(params.cardExternalId, params.categoryId, params.date)

    data class Params(
        val cardExternalId: String,
        val categoryId: String,
        val date: Date
    )

    data class Result(
        val transactionItemList: List<BonusTransactionItem>
    )

    enum class BonusTransactionItemType {
        PURCHASE,
        TRANSFER_IN,
        TRANSFER_OUT,
        PAYMENT,
        WITHDRAWAL,
        INCOME
    }

    enum class BonusTransactionItemStatus {
        HOLD,
        SUCCESS,
        REVERSE
    }

    /**
     * cashBackBalance can be null, so a transaction may have no cashback amount.
     */
    data class BonusTransactionItem(
        val id: String,
        val timestamp: Date,
        val title: String,
        val purchasedBalance: Balance,
        val cashBackBalance: Balance?,
        val status: BonusTransactionItemStatus,
        val type: BonusTransactionItemType,
        val isToken: Boolean
    )

}
