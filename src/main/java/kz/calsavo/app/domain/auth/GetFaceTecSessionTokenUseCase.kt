/*
 * Asks the repository for a FaceTec session token and returns its Either of a Throwable or the
 * token.
 */
package kz.calsavo.app.domain.auth

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.FaceTecRepository

class GetFaceTecSessionTokenUseCase(
    private val repository: FaceTecRepository
) {

    suspend operator fun invoke(): Either<Throwable, String> {
        return repository.getFaceTecSessionToken()
    }
}
