/*
 * Suspending contract for card tokenization. It covers storing a temporary CRes, executing a token
 * by its temporary identifier, and running the challenge flow.
 */
package kz.calsavo.app.domain.repository

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.transfers.CardTokenChallengeFlowParams
import kz.calsavo.app.entity.payment.ProfileProduct
import kz.calsavo.app.ui.main.addCard.usecase.ExecuteCardTokenResponse

interface CardTokenizationRepository {
    suspend fun putTemporaryCres(cres: String): Either<Throwable, String>
    suspend fun executeCardToken(temporaryCardIdentifier: String): Either<Throwable, ExecuteCardTokenResponse>
    /**
     * The Right value is nullable, so a successful challenge flow may carry no product.
     */
    suspend fun executeCardTokenChallengeFlow(params: CardTokenChallengeFlowParams): Either<Throwable, ProfileProduct?>
}
