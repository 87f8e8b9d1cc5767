/*
 * Hands a list of category IDs to the bonus repository for saving and returns its Either
 * unchanged, with no checks done here.
 */
package kz.calsavo.app.domain.products.cashback

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.BonusRepository

/**
 * UseCase для сохранения выбранных категорий кэшбэка.
 */
class SaveSelectedBonusCategoriesUseCase(
    private val repository: BonusRepository
) {

    suspend operator fun invoke(categoryIds: List<Long>): Either<Throwable, Unit> {
        return repository.saveSelectedCategoryIds(categoryIds)
    }
}
