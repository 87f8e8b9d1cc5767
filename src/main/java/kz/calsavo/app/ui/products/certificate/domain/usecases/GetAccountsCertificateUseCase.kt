/*
 * Requests an accounts certificate from the products API and wraps the outcome in an Either
 * instead of letting exceptions escape to the caller.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.ui.products.settings.details.statement.useCase.StatementDownloadResponse

class GetAccountsCertificateUseCase(
    private val productsApi: ProductsApi
) {

    suspend operator fun invoke(params: GetAccountsCertificateParams): Either<Throwable, StatementDownloadResponse> {
        return try {
            // A failure in either the network call or toModel ends up as Left.
            val result = productsApi.getAccountsCertificate(params).toModel()
            Either.Right(result)
        } catch (throwable: Throwable) {
            Either.Left(throwable)
        }
    }

}
