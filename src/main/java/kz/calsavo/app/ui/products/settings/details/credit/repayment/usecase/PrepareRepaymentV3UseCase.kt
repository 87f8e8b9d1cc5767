/*
 * Prepares a repayment as a suspend call by passing the request to ProductsRepository. It returns
 * the repository's Either of an error or a PrepareRepaymentV3DTO unchanged.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.product.loan.PrepareRepaymentV3DTO
import kz.calsavo.app.data.remote.model.product.loan.PrepareRepaymentV3Request
import kz.calsavo.app.domain.repository.ProductsRepository

class PrepareRepaymentV3UseCase(
    private val repository: ProductsRepository
) {

    suspend operator fun invoke(
        request: PrepareRepaymentV3Request
    ): Either<Throwable, PrepareRepaymentV3DTO> {
        return repository.prepareRepaymentV3(request)
    }
}
