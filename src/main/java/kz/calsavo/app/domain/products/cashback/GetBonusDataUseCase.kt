/*
 * Gets bonus data for a card, or gift bonuses, through BonusRepository and defines the data those
 * lookups return. Both suspend calls pass their arguments straight to the repository, so any
 * failure comes back as the left Throwable of Either.
 */
package kz.calsavo.app.domain.products.cashback

import java.util.Date

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.BonusRepository
import kz.calsavo.app.entity.Balance

class GetBonusDataUseCase(private val repository: BonusRepository) {

    /**
     * cardExternalId and date go to the repository unchanged, with no checks or mapping here.
     */
    suspend fun getAccumulatedBonuses(
        cardExternalId: String,
        date: Date
    ): Either<Throwable, Result> = repository.getBonusStatsByCardAndDate(cardExternalId, date)

    suspend fun getGiftBonuses(
        date: Date
    ): Either<Throwable, Result> = repository.getGiftBonuses(date)

    object NotDataFoundException : Throwable()

    enum class BonusResultType {
        RESULT_TYPE_CARD,
        RESULT_TYPE_GIFT
    }

    /**
     * categories and bonuses default to empty lists. bonuses is the only var, so it can be
     * replaced after the Result is built.
     */
    data class Result(
        val balance:  Balance,
        val categories: List<Category> = listOf(),
        var bonuses: List<GiftBonus> = listOf(),
        val bonusResultType: BonusResultType
    )

    data class Category(
        val id:          String,
        val balance:     Balance,
        val name:        String,
        val description: String
    )

    data class GiftBonus(
        val id: String,
        val date: Date,
        val reason: String,
        val bonusBalance: Balance
    )
}
