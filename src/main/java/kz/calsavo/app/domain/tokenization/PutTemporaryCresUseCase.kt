/*
 * Passes a cres string to the tokenization repository and returns its String result or Throwable
 * unchanged.
 */
package kz.calsavo.app.domain.tokenization

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.CardTokenizationRepository

class PutTemporaryCresUseCase(private val tokenizationRepository: CardTokenizationRepository) {
    suspend operator fun invoke(cres: String): Either<Throwable, String> {
        return tokenizationRepository.putTemporaryCres(cres)
    }
}
