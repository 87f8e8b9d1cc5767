/*
 * Asks the repository to calculate lounge widget data for a possibly null product id and returns
 * that Either untouched, leaving all computation and error handling to the repository.
 */
package kz.calsavo.app.domain.lounge

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.products.loungewidget.LoungeWidgetData
import kz.calsavo.app.domain.repository.LoungeRepository

class PremierLoungeUseCase(private val loungeRepository: LoungeRepository) {
    suspend operator fun invoke(
        productId: String?
    ): Either<Throwable, LoungeWidgetData> {
        return loungeRepository.calculatePremierLounge(productId)
    }
}
