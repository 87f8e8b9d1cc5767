/*
 * Hands the product string to the products repository for QR generation and returns its
 * error-or-text result unchanged.
 */
package kz.calsavo.app.ui.main.qrscan.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.ProductsRepository

class GenerateQrUseCase(
    private val productsRepository: ProductsRepository
) {

    suspend operator fun invoke(product: String): Either<Throwable, String> =
        productsRepository.generateQr(product)

}
