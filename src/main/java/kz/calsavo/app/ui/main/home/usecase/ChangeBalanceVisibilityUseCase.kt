/*
 * Toggles balance visibility for the given products through the products repository; because
 * invoke has a block body, it returns Unit rather than the repository result.
 */
package kz.calsavo.app.ui.main.home.usecase

import kz.calsavo.app.domain.repository.ProductsRepository
import kz.calsavo.app.entity.Product

class ChangeBalanceVisibilityUseCase(
    private val repository: ProductsRepository
) {
    suspend operator fun invoke(products: List<Product>) {
        repository.toggleBalanceVisibilityForProducts(products)
    }
}
