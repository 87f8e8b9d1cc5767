/*
 * Hands the chosen sign-up product id to the registry repository and returns its Either. Nothing
 * is validated here, so an empty id is passed on too.
 */
package kz.calsavo.app.domain.auth.onboarding

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.RegistryRepository

class SaveSelectedSignUpProductIdUseCase(
    private val repository: RegistryRepository
) {
    suspend operator fun invoke(productId: String): Either<Throwable, Unit> {
        return repository.saveSelectedSignUpProductId(productId)
    }
}
