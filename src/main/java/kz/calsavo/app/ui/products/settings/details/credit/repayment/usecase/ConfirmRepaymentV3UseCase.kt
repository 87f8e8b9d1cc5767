/*
 * Confirms a repayment as a suspend call by passing the request unchanged to ProductsRepository.
 * It returns that Either directly and catches nothing itself.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.product.loan.ConfirmRepaymentV3Request
import kz.calsavo.app.domain.repository.ProductsRepository

class ConfirmRepaymentV3UseCase(
    private val repository: ProductsRepository,
) {

    suspend operator fun invoke(request: ConfirmRepaymentV3Request): Either<Throwable, Unit> {
        return repository.confirmRepaymentV3(request)
    }
}
