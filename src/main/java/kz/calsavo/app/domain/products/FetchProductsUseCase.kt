/*
 * Fetches products through the repository, passing the three flags unchanged plus a leading
 * argument that is true only when the current ActiveProcess is PAYKEY. All three flags default to
 * false.
 */
package kz.calsavo.app.domain.products

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.platform.ActiveProcess
import kz.calsavo.app.domain.repository.ProductsRepository

class FetchProductsUseCase(
    private val repository: ProductsRepository,
    private val activeProcess: ActiveProcess
) {
    suspend operator fun invoke(
        silentMode: Boolean = false,
        refresh: Boolean = false,
        init: Boolean = false
    ): Either<Throwable, Unit> =
        repository.fetchProducts(activeProcess == ActiveProcess.PAYKEY, silentMode, refresh, init)
}
