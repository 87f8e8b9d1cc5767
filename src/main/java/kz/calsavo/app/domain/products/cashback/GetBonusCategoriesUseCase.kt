/*
 * Fetches bonus categories as UI list items from the repository, passing the ACTIVE status.
 */
package kz.calsavo.app.domain.products.cashback

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.BonusRepository
import kz.calsavo.app.ui.products.cashback.categories.BonusCategoryItem

class GetBonusCategoriesUseCase(
    private val repository: BonusRepository
) {

    suspend operator fun invoke(): Either<Throwable, List<BonusCategoryItem>> {
        return repository.getCategories(STATUS_ACTIVE)
    }

    companion object {
        /**
         * Status value the repository receives as its filter.
         */
        private const val STATUS_ACTIVE = "ACTIVE"
    }
}
