/*
 * Looks up the product by external id and requires it to be a card with both a masked PAN and an
 * expiration date. It then downloads the reissue statement for those two values.
 */
package kz.calsavo.app.domain.auth

import java.io.File

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.repository.TermsRepository
import kz.calsavo.app.domain.products.FindProductByIdUseCase
import kz.calsavo.app.entity.CardEntity
import kz.calsavo.app.entity.Product

/**
 * Use case for downloading "Заявления на перевыпуск карты".
 */
class GetReissueCardStatementUseCase(
  private val repository: TermsRepository,
  private val findProductByIdUseCase: FindProductByIdUseCase
) {

  suspend operator fun invoke(externalId: String): Either<Throwable, File> {
    return try {
      // A Left lookup result fails this cast with ClassCastException. That failure, a null product
      // or a non-card product all reach the catch below and are returned as Either.Left.
      val product = (findProductByIdUseCase(externalId) as Either.Right<Product?>).b as? CardEntity
        ?: throw IllegalStateException("Product must be CardEntity")

      with(product) {
        val maskedPan = maskedCardPan
        val expDate = expirationDate
        if (maskedPan != null && expDate != null) {
          repository.getReissueCardStatement(maskedPan, expDate)
        } else {
          throw NullPointerException("maskedCardPan and expirationDate can't be null")
        }
      }
    } catch (e: Exception) {
      Either.Left(e)
    }
  }
}
