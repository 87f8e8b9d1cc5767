/*
 * Creates a new loan statement through the products API and turns any thrown error into a Left
 * result instead of letting it propagate.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.functional.Either

class CreateNewLoanStatementUseCase(private val productsApi: ProductsApi) {

    suspend operator fun invoke(params: CreateNewLoanStatementParams): Either<Throwable, Unit> = try {
        productsApi.createNewLoanStatement(params)
        // The API's return value is ignored, so finishing the call without throwing counts as
        // success.
        Either.Right(Unit)
    } catch (throwable: Throwable) {
        Either.Left(throwable)
    }
}
