/*
 * Passes the possibly null url straight to the repository's check-in and returns its Either result
 * unchanged.
 */
package kz.calsavo.app.domain.ashyq

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.AshyqRepository

class CheckInAshyqUserUseCase(
    private val repository: AshyqRepository
) {
    suspend operator fun invoke(url: String?): Either<Throwable, AshyqStatus> =
        repository.checkInUser(url)
}
