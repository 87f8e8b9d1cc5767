/*
 * Asks the repository for the user's Ashyq status and returns its Either result unchanged.
 */
package kz.calsavo.app.domain.ashyq

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.AshyqRepository

class GetAshyqUserStatusUseCase(
    private val repository: AshyqRepository
) {
    suspend operator fun invoke(): Either<Throwable, AshyqStatus> =
        repository.getUserStatus()
}
