/*
 * A thin use case that passes the challenge-flow params to the tokenization repository unchanged
 * and returns the repository's result as is.
 */
package kz.calsavo.app.domain.tokenization

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.transfers.CardTokenChallengeFlowParams
import kz.calsavo.app.domain.repository.CardTokenizationRepository
import kz.calsavo.app.entity.payment.ProfileProduct

/**
 * Use case для выполнения полного flow tokenization через CARD_TOKEN_CHALLENGE.
 */
class ExecuteCardTokenChallengeFlowUseCase(
    private val cardTokenizationRepository: CardTokenizationRepository
) {
    /**
     * Right(null) counts as success here because ProfileProduct is nullable, so callers must
     * handle a flow that finishes without a product.
     */
    suspend operator fun invoke(
        params: CardTokenChallengeFlowParams
    ): Either<Throwable, ProfileProduct?> {
        return cardTokenizationRepository.executeCardTokenChallengeFlow(params)
    }
}
