/*
 * Exposes the repository's open-virtual-card-limit check as a callable use case that returns
 * either a failure or a Boolean.
 */
package kz.calsavo.app.ui.main.account.virtualCardLimit

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.ProductsRepository

class CheckOpenVirtualCardLimitUseCase(
    private val productsRepository: ProductsRepository
) {
    suspend operator fun invoke(): Either<Throwable, Boolean> =
        productsRepository.checkOpenVirtualCardLimit()
}
