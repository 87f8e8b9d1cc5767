/*
 * Asks the products API whether a new loan statement for the given IIN would be a duplicate. It
 * returns the response's flag as Right, or any thrown error as Left.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.functional.Either

class CheckNewLoanStatementDuplicateUseCase(private val productsApi: ProductsApi) {

    suspend operator fun invoke(iin: String): Either<Throwable, Boolean> = try {
        val response = productsApi.checkNewLoanStatementDuplicate(iin)
        Either.Right(response.isDuplicate)
    } catch (throwable: Throwable) {
        Either.Left(throwable)
    }
}
