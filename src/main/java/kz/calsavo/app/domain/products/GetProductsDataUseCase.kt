/*
 * Returns the products repository's products data directly, without suspending or extra
 * processing.
 */
package kz.calsavo.app.domain.products

import kz.calsavo.app.domain.repository.ProductsRepository

class GetProductsDataUseCase(
    private val productsRepository: ProductsRepository
) {

    operator fun invoke() = productsRepository.getProductsData()
}
