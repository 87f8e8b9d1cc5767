/*
 * Fetches the certificate application history through the products API, converts it with toModel,
 * and returns the list as Either.Right or any thrown error as Either.Left instead of rethrowing.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.functional.Either

class GetNewLoanStatementHistoryUseCase(
    private val productsApi: ProductsApi
) {


    suspend operator fun invoke(params: GetNewLoanStatementHistoryParams): Either<Throwable, List<CertLoanHistoryItem>> {
        try {

          val result =  productsApi.getNewLoanStatementHistory(
                params = params
            ).toModel()

            return Either.Right(result)
        } catch (th: Throwable) {
            return Either.Left(th)
        }
    }

}
