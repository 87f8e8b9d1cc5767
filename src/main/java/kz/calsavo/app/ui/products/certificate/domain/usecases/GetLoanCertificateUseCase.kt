/*
 * Thin wrapper that passes the languages string to the repository to get a loan certificate.
 */
package kz.calsavo.app.ui.products.certificate.domain.usecases

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.ProductsRepository

class GetLoanCertificateUseCase(
    private val productsRepository: ProductsRepository
) {

    suspend operator fun invoke(languages: String): Either<Throwable, String> {
        // No try/catch here, because the repository already returns an Either.
        return productsRepository.getLoanCertificate(languages)
    }

}
