/*
 * Fetches a certificate combined with a statement for the given period from the products API and
 * returns it as an Either.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.ui.products.settings.details.statement.useCase.StatementDownloadResponse

class GetCertificateWithStatementUseCase(
    private val productsApi: ProductsApi
) {

    suspend operator fun invoke(params: GetCertificateWithStatementParams): Either<Throwable, StatementDownloadResponse> {
        return try {
            // The response is mapped through toModel; any throwable from either step is returned
            // as Left rather than propagated.
            val result = productsApi.getCerticateWithStatement(params).toModel()
            Either.Right(result)
        } catch (throwable: Throwable) {
            Either.Left(throwable)
        }
    }

}
