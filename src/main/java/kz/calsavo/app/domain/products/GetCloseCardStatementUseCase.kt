/*
 * Gets a close-card statement file for a product: it looks the product up, then asks the terms
 * repository for the statement by IBAN for a card account, or by masked PAN and expiry date for a
 * card. Any exception becomes Either.Left.
 */
package kz.calsavo.app.domain.products

import java.io.File

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.TermsRepository
import kz.calsavo.app.entity.CardAccount
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product

class GetCloseCardStatementUseCase(
        private val repository: TermsRepository,
        private val findProductByIdUseCase: FindProductByIdUseCase) {

    suspend operator fun invoke(productId: String): Either<Throwable, File> {
        return try {
            val productEither = findProductByIdUseCase(productId)
            // A Left lookup result fails this cast, and the catch below returns that exception as
            // Left.
            val product = (productEither as Either.Right<Product?>).b
            if (product is CardEntity) {
                val maskedPan = product.maskedCardPan
                val maskedDate = product.expirationDate
                if (maskedPan == null || maskedDate == null) throw NullPointerException("maskedCardPan and expirationDate can't be null")
                // The IBAN slot stays null, so only the masked PAN and expiry identify the card.
                repository.getCloseCardStatement(null, maskedPan, maskedDate)
            } else if(product is CardAccount) {
                repository.getCloseCardStatement(product.iban, null, null)
            } else {
                throw NullPointerException("Product is not CardEntity and CardAccount")
            }
        } catch (error: Exception) {
            Either.Left(error)
        }
    }
}
