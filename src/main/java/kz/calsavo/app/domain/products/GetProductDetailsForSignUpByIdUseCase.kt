/*
 * Fetches sign-up product details for the given id from the registry repository and returns its
 * Either of a failure or a ProductRegistry unchanged.
 */
package kz.calsavo.app.domain.products

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.RegistryRepository
import kz.calsavo.app.entity.registry.ProductRegistry

class GetProductDetailsForSignUpByIdUseCase(
        private val repository: RegistryRepository) {

    suspend operator fun invoke(idCard: String): Either<Throwable, ProductRegistry> =
            repository.getProductDetailsById(idCard)
}
