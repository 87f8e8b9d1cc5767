/*
 * Fetches the products that can serve as loan repayment sources from TransfersApi.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.entity.transfer.TransferDTO

class GetRepaymentSourceProductsUseCase(
    private val api: TransfersApi
) {

    suspend operator fun invoke(): Either<Throwable, List<TransferDTO>> {
        return try {
            Either.Right(api.getLoanRepaymentSourceProducts())
        } catch (e: Throwable) {
            Either.Left(e)
        }
    }
}
