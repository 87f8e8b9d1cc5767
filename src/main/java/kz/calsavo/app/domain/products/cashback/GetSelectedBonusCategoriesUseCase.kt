/*
 * Loads the saved cashback category selection from the bonus API and wraps it in an Either. An
 * empty category list becomes NotFound. A non-empty list is mapped to UI items and returned as
 * Selected. Any exception thrown by the request or the mapping is returned as Left.
 */
package kz.calsavo.app.domain.products.cashback

import java.util.Date

import kz.calsavo.app.api.BonusApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.product.cashback.BonusCategoryMapper
import kz.calsavo.app.ui.products.cashback.categories.BonusCategoryItem

/**
 * UseCase для получения сохранённых выбранных категорий кэшбэка.
 */
class GetSelectedBonusCategoriesUseCase(
    private val bonusApi: BonusApi
) {
    /**
     * Both cases carry the date from the response, so callers get it even when nothing is
     * selected.
     */
    sealed class Result(val currentDate: Date) {
        class NotFound(currentDate: Date) : Result(currentDate)
        class Selected(currentDate: Date, val categories: List<BonusCategoryItem>) : Result(currentDate)
    }

    suspend operator fun invoke(): Either<Throwable, Result> = try {
        val dto = bonusApi.getSelectedCategories()
        // The emptiness check alone picks the case, for example zero categories gives NotFound.
        val result = if (dto.categories.isEmpty()) {
            Result.NotFound(dto.currentDate)
        } else {
            Result.Selected(
                dto.currentDate,
                with(BonusCategoryMapper) { dto.categories.toDomain() }
            )
        }
        Either.Right(result)
    } catch (error: Throwable) {
        Either.Left(error)
    }
}
