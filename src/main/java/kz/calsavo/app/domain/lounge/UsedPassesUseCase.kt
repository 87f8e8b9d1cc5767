/*
 * Mirrors the added-passes lookup but calls getPasses, returning used-pass records for a possibly
 * null product id and optional date range as the repository's Either.
 */
package kz.calsavo.app.domain.lounge

import java.util.Date

import kotlin.Pair

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.domain.repository.LoungeRepository

class UsedPassesUseCase(private val loungeRepository: LoungeRepository) {
    suspend operator fun invoke(
        productId: String?, range: Pair<Date, Date>?
    ): Either<Throwable, List<UsedPassesCardItem>> {
        // Formatting matches the added-passes case, so both queries send their dates to the
        // repository in the same dd.MM.yyyy form.
        val fromDate = DateUtils.format(range?.first, "dd.MM.yyyy")
        val toDate = DateUtils.format(range?.second, "dd.MM.yyyy")
        return loungeRepository.getPasses(
            productId,
            fromDate,
            toDate
        )
    }
}
