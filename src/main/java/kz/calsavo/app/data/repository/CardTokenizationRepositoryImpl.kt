/*
 * Groups three card tokenization calls. Each runs inside apiCall and returns apiCall's Either.
 * putTemporaryCres sends a cres value to PciApi. The other two calls go to ProductsApi: one runs a
 * token for a temporary card identifier, and the other runs the challenge-flow step.
 */
package kz.calsavo.app.data.repository

import kz.calsavo.app.api.PciApi
import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.remote.model.transfers.CardTokenChallengeFlowParams
import kz.calsavo.app.data.remote.model.transfers.CardTokenExecuteParams
import kz.calsavo.app.data.remote.model.transfers.PutCresParams
import kz.calsavo.app.domain.repository.CardTokenizationRepository
import kz.calsavo.app.entity.payment.ProfileProduct
import kz.calsavo.app.ui.main.addCard.usecase.ExecuteCardTokenResponse

class CardTokenizationRepositoryImpl(
    private val productsApi: ProductsApi,
    private val pciApi: PciApi,
) : BaseRepository(), CardTokenizationRepository {

    override suspend fun putTemporaryCres(cres: String): Either<Throwable, String> = apiCall {
        // Only the identifier field of the PciApi response is returned, and the rest of that
        // response is dropped.
        pciApi.putCres(PutCresParams(cres)).identifier
    }

    override suspend fun executeCardToken(temporaryCardIdentifier: String): Either<Throwable, ExecuteCardTokenResponse> = apiCall {
        // Unlike the other two methods, this one returns the whole ExecuteCardTokenResponse
        // unchanged.
        productsApi.executeCardToken(CardTokenExecuteParams(temporaryCardIdentifier))
    }

    override suspend fun executeCardTokenChallengeFlow(
        params: CardTokenChallengeFlowParams
    ): Either<Throwable, ProfileProduct> = apiCall {
        // Only profileProduct is taken from the challenge-flow response.
        productsApi.executeCardTokenChallengeFlow(params).profileProduct
    }
}
