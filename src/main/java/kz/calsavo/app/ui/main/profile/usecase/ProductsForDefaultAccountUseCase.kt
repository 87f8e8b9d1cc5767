/*
 * Narrows the repository's products to those usable as a default account. These are cards and
 * accounts whose capability sets forDefaultProduct to true, and child cards are kept only when the
 * current profile is a child's. invoke reads the repository synchronously and returns Right with
 * the filtered Products, or Left with IllegalStateException when the repository has no data.
 */
package kz.calsavo.app.ui.main.profile.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.domain.repository.ProductsRepository
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.isChildCard

private const val FOR_DEFAULT_PRODUCT = true

class ProductsForDefaultAccountUseCase(private val repository: ProductsRepository) {

    operator fun invoke(): Either<Throwable, Products> {
        return repository.getProductsData()?.getDefault()?.let { Either.Right(it) }
            ?: Either.Left(IllegalStateException("products state should be in ${State.Data::class.java.name} state"))
    }

    private fun Products.getDefault(): Products {
        val (cards, accounts) = this
        // A null capability or null forDefaultProduct is not equal to true, so those cards are
        // dropped.
        val defaultCards = cards.filter { FOR_DEFAULT_PRODUCT == it.capability?.forDefaultProduct && it.isChildCardBelongsToChildProfile() }
        val defaultAccounts = accounts.filter { FOR_DEFAULT_PRODUCT == it.capability?.forDefaultProduct }
        return Products(defaultCards, defaultAccounts)
    }

    private fun CardEntity.isChildCardBelongsToChildProfile(): Boolean {
        return (!isChildCard() || ProfileStorage.isChild())
    }
}
