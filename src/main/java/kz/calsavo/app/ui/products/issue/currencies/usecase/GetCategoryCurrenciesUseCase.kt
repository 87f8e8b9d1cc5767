/*
 * Exposes the registry's per-category currency lookup as one suspend call.
 */
package kz.calsavo.app.ui.products.issue.currencies.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.RegistryRepository

class GetCategoryCurrenciesUseCase(
    private val registryRepository: RegistryRepository
) {
    /**
     * Returns the repository's Either unchanged, failures included, with no mapping or caching.
     */
    suspend operator fun invoke(category: String): Either<Throwable, List<String>> =
        registryRepository.getCategoryCurrencies(category)
}
