/*
 * Reissues a card and reports progress as a cold Flow of ReissueState values. invoke picks the
 * online path only when both branchCode and address are null, and the plastic path otherwise. The
 * online path starts a reissue order, then polls its status every three seconds. The plastic path
 * delegates to IssuePlasticCardUseCase. Both paths force-refresh the products repository on
 * success.
 */
package kz.calsavo.app.domain.products

import kotlin.coroutines.coroutineContext
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.product.GetReissueOnlineCardResponseDto
import kz.calsavo.app.domain.repository.ProductsRepository
import kz.calsavo.app.entity.Address
import kz.calsavo.app.ui.products.issue.card.usecase.IssuePlasticCardUseCase

class ReissueCardUseCase(
    private var productsApi: ProductsApi,
    private val productsRepository: ProductsRepository,
    private val issuePlasticCardUseCase: IssuePlasticCardUseCase
) {

    /**
     * For example, branchCode "X" with a null address still goes to the plastic path, because one
     * non-null value is enough.
     */
    operator fun invoke(
        cardExternalId: String,
        branchCode: String?,
        address: Address?
    ): Flow<ReissueState> =
        if (branchCode == null && address == null) reissueOnlineCard(cardExternalId)
        else reissuePlasticCard(cardExternalId, branchCode, address)

    private fun reissueOnlineCard(cardExternalId: String): Flow<ReissueState> = flow {
        // Any exception thrown by this call or by a status poll ends the flow and reaches the
        // collector, with no retry.
        val getOnlineCardReissueResponse = productsApi.reissueOnlineCard(cardExternalId)
        val orderId = getOnlineCardReissueResponse.orderId

        var progress = 0
        emit(ReissueState.InProgress(progress = progress))

        // Poll the order status until it succeeds; stop silently once the collector is cancelled.
        while (coroutineContext.isActive) {
            val getReissueOnlineCardResponse = productsApi.getOnlineCardReissueStatus(orderId)
            if (getReissueOnlineCardResponse.status == GetReissueOnlineCardResponseDto.Status.SUCCESS) {
                // Success is emitted before the refresh, so collectors see it while fetchProducts
                // is still running.
                emit(ReissueState.Success)
                productsRepository.fetchProducts(refresh = true)
                return@flow
            } else {
                // Each unfinished poll adds one, capped at 99, so the bar never shows 100 before
                // Success. At 99, ++progress gives 100, and min returns it to 99.
                progress = min(++progress, MAX_PROGRESS_TO_SHOW)
                emit(ReissueState.InProgress(progress = progress))
                delay(DELAY_MILLIS)
            }
        }
    }

    private fun reissuePlasticCard(
        cardExternalId: String,
        branchCode: String?,
        address: Address?
    ): Flow<ReissueState> = flow {
        emit(ReissueState.TemporaryProgress)
        val result = issuePlasticCardUseCase.invoke(cardExternalId, branchCode, address, true)
        if (result is Either.Left) {
            // A Left result is rethrown, so collectors receive the failure as an exception rather
            // than as a state.
            throw result.a
        }
        productsRepository.fetchProducts(refresh = true)
        emit(ReissueState.Success)
    }

    sealed interface ReissueState {
        object TemporaryProgress : ReissueState
        data class InProgress(val progress: Int) : ReissueState
        object Success : ReissueState
    }

    private companion object {
        private const val DELAY_MILLIS = 3000L
        private const val MAX_PROGRESS_TO_SHOW = 99
    }
}
