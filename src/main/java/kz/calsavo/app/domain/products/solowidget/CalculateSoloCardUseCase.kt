/*
 * Exposes the repository's solo card calculation as a suspend call that returns either a failure
 * or widget data that may be null.
 */
package kz.calsavo.app.domain.products.solowidget

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.ProductsRepository

class CalculateSoloCardUseCase(private val repository: ProductsRepository) {

    suspend operator fun invoke(
            productId: String)
            : Either<Throwable, SoloCardWidgetData?> = repository.calculateSoloCard(
            productId)
}
