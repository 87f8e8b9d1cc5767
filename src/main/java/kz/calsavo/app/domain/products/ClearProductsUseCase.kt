/*
 * Forwards to the repository's clearProducts and returns its result.
 */
package kz.calsavo.app.domain.products

import kz.calsavo.app.domain.repository.ProductsRepository

class ClearProductsUseCase(private val repository: ProductsRepository) {
    operator fun invoke() = repository.clearProducts()
}
