/*
 * Fetches an account certificate as a string by passing the params straight to the products
 * repository. The repository already returns the Either, so no error wrapping happens here.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.ProductsRepository

class GetAccountCertificateUseCase(private val productsRepository: ProductsRepository) {

    suspend operator fun invoke(params: GetAccountCertificateParams): Either<Throwable, String> {
        return productsRepository.getAccountCertificate(params)
    }
}
