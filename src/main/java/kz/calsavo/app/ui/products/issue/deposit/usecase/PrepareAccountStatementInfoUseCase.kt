/*
 * Requests account statement preparation for the given parameters and returns the response's pdf
 * string as Right, or any thrown exception wrapped as Left instead of rethrowing it.
 */
package kz.calsavo.app.ui.products.issue.deposit.usecase

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.functional.Either

class PrepareAccountStatementInfoUseCase(private val productsApi: ProductsApi) {

    suspend operator fun invoke(prepareParams: PrepareStatementInfoParams): Either<Throwable, String> {
        return try {
            Either.Right(productsApi.prepareAccountStatementInfo(prepareParams).pdf)
        } catch (e: Throwable) {
            Either.Left(e)
        }
    }
}
