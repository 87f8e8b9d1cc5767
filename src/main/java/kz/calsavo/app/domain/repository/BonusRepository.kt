/*
 * Declares the bonus contract: balance, transactions, per-card stats, category configuration and
 * selection, withdrawal limits, the bonus-purchase toggle and gift bonuses. Most calls suspend and
 * return Either. The last request date is saved and read synchronously, without Either.
 */
package kz.calsavo.app.domain.repository

import java.util.Date
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.def.DefaultResponseDTO
import kz.calsavo.app.domain.products.cashback.CheckBonusCategoryConfigs
import kz.calsavo.app.domain.products.cashback.GetBonusBalanceUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusDataUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusTransactionsUseCase
import kz.calsavo.app.domain.products.cashback.GetBonusWithdrawLimitsUseCase
import kz.calsavo.app.ui.products.cashback.categories.BonusCategoryItem

interface BonusRepository {
    suspend fun getBonusBalance(): Either<Throwable, GetBonusBalanceUseCase.BonusBalance>
    suspend fun getBonusTransactions(
        cardExternalId: String,
        categoryId: String,
        date: Date,
    ): Either<Throwable, List<GetBonusTransactionsUseCase.BonusTransactionItem>>
    suspend fun getBonusStatsByCardAndDate(cardExternalId: String, date: Date): Either<Throwable, GetBonusDataUseCase.Result>
    suspend fun checkCategoryConfigs(): Either<Throwable, CheckBonusCategoryConfigs.Result>
    suspend fun getCategories(status: String): Either<Throwable, List<BonusCategoryItem>>
    /**
     * Category ids are Long here, while getBonusTransactions takes its categoryId as a String.
     */
    suspend fun saveSelectedCategoryIds(categoryIds: List<Long>): Either<Throwable, Unit>
    /**
     * getLastRequestDate returns a non-null Date, so an implementation has to supply one even
     * before any save.
     */
    fun saveLastRequestDate(date: Date)
    fun getLastRequestDate(): Date
    suspend fun getBonusLimits(): Either<Throwable, GetBonusWithdrawLimitsUseCase.Result>
    suspend fun setBonusPurchase(useBonus: Boolean): Either<Throwable, DefaultResponseDTO>
    suspend fun getGiftBonuses(date: Date): Either<Throwable, GetBonusDataUseCase.Result>
}
