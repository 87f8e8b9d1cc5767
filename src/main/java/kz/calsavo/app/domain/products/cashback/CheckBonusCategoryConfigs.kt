/*
 * Asks the bonus repository whether bonus category configs still need setting and hands back its
 * Either as is: NeedToSet, or AlreadySet with a title and message.
 */
package kz.calsavo.app.domain.products.cashback

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.BonusRepository

class CheckBonusCategoryConfigs(
    private val repository: BonusRepository
) {

    suspend operator fun invoke(): Either<Throwable, Result> {
        return repository.checkCategoryConfigs()
    }

    sealed class Result {
        object NeedToSet : Result()
        data class AlreadySet(
            val title: String,
            val message: String
        ) : Result()
    }
}
