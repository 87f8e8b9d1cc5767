/*
 * Returns whatever the products repository's state-flow getter gives, unchanged and without
 * suspending.
 */
package kz.calsavo.app.domain.products

import kz.calsavo.app.domain.repository.ProductsRepository

class GetProductsUseCase(
    private val productsRepository: ProductsRepository
) {

    operator fun invoke() = productsRepository.getProductsStateFlow()
}
