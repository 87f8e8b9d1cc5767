/*
 * Exposes the repository's lounge airport list directly, so any failure arrives as the Either's
 * Throwable side.
 */
package kz.calsavo.app.domain.lounge

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.LoungeRepository

class GetLoungeAirportsUseCase(private val loungeRepository: LoungeRepository) {
    suspend operator fun invoke(): Either<Throwable, List<LoungeAirportItem>> =
        loungeRepository.getAirports()
}
