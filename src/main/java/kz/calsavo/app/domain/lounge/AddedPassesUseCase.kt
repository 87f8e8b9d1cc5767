/*
 * Looks up added passes for a product within an optional date range and returns the repository's
 * Either result unchanged, so failures arrive as its Throwable side.
 */
package kz.calsavo.app.domain.lounge

import java.util.Date

import kotlin.Pair

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.domain.repository.LoungeRepository

class AddedPassesUseCase(private val loungeRepository: LoungeRepository) {
    suspend operator fun invoke(
        productId: String?,
        range: Pair<Date, Date>?
    ): Either<Throwable, List<PassesCardItem>> {
        // Both range ends use the same dd.MM.yyyy pattern; a null range passes null to
        // DateUtils.format for each end.
        val fromDate = DateUtils.format(range?.first, "dd.MM.yyyy")
        val toDate = DateUtils.format(range?.second, "dd.MM.yyyy")
        return loungeRepository.getAddedPasses(
            productId,
            fromDate,
            toDate
        )
    }
}
