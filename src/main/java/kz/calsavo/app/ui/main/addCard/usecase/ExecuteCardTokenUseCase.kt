package kz.calsavo.app.ui.main.addCard.usecase

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.domain.repository.CardTokenizationRepository

class ExecuteCardTokenUseCase(private val cardTokenizationRepository: CardTokenizationRepository) {

    /**
     * Forwards the identifier unchanged and returns the repository's Either result as is.
     */
    suspend operator fun invoke(temporaryCardIdentifier: String): Either<Throwable, ExecuteCardTokenResponse> {
        return cardTokenizationRepository.executeCardToken(temporaryCardIdentifier)
    }
}
