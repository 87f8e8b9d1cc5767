/*
 * Looks up loan debt certificate details by certificate number through the products API, maps the
 * reply to LoanDebtCertDetails and reports any failure as Left.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.ui.products.certificate.data.LoanDebtCertDetails
import kz.calsavo.app.ui.products.certificate.data.toModel

class GetLoanDebtCertDetailsUseCase(
    private val productsApi: ProductsApi
) {

    suspend operator fun invoke(certificateNumber: String): Either<Throwable, LoanDebtCertDetails> {

        return try {
            // Uses the toModel imported from the certificate data package.
            val result = productsApi.getLoanDebtCertificateDetails(certificateNumber).toModel()
            Either.Right(result)
        } catch (throwable: Throwable) {
            Either.Left(throwable)
        }
    }

}
