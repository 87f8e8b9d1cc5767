/*
 * Finds a product by id in the data returned by getProductsData. When that data is null, it
 * returns Left with an IllegalStateException. Otherwise it returns Right with the match, or null
 * when nothing matches. Accounts are searched before cards, so an id found in both resolves to the
 * account.
 */
package kz.calsavo.app.domain.products

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.domain.repository.ProductsRepository
import kz.calsavo.app.entity.Product

class FindProductByIdUseCase(
    private val productsRepository: ProductsRepository
) {
    suspend operator fun invoke(id: String): Either<Throwable, Product?> =
        when (val data = productsRepository.getProductsData()) {
            null -> Either.Left(IllegalStateException("products state should be in ${State.Data::class.java.name} state"))
            else -> Either.Right(findProductById(id, data))
        }

    private fun findProductById(id: String, products: Products): Product? {
        // The components are assigned by position: the first component of Products becomes cards
        // and the second becomes accounts.
        val (cards, accounts) = products
        return accounts.find { id == it.productId } ?: cards.find { id == it.productId }
    }
}
