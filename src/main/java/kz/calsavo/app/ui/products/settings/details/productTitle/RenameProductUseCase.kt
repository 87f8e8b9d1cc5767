/*
 * Routes a rename request to one of two repository calls based on the account flag. The
 * repository's Either result is returned unchanged, so failures reach the caller as a Throwable.
 */
package kz.calsavo.app.ui.products.settings.details.productTitle

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.ProductOperationsRepository

internal class RenameProductUseCase(
    private val repository: ProductOperationsRepository
) {

    suspend operator fun invoke(params: RenameProductParams): Either<Throwable, Unit> = when (params.account) {
        true -> repository.renameCardAccount(params.id, params.name)
        false -> repository.renameProduct(params.id, params.name)
    }
}
