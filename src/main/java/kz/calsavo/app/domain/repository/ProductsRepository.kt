/*
 * Declares the product operations the domain layer calls: loading and clearing the customer's
 * products, certificates, card closing, plastic linking and issuing, and loan repayment. Most
 * suspend calls return Either<Throwable, T>, with the failure on the left and the result on the
 * right. Product data is read either as a nullable snapshot from getProductsData or as a Flow of
 * State from getProductsStateFlow. fetchProducts itself returns only Unit on success, and
 * checkClosingCard and createRequestCloseCard return bare values rather than Either.
 */
package kz.calsavo.app.domain.repository

import kotlinx.coroutines.flow.Flow

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.functional.State
import kz.calsavo.app.data.remote.model.activate.BondToPlasticDTO
import kz.calsavo.app.data.remote.model.activate.BondToPlasticStatusDTO
import kz.calsavo.app.data.remote.model.activate.IssuePlasticRequestDTO
import kz.calsavo.app.data.remote.model.activate.IssuePlasticResponseDTO
import kz.calsavo.app.data.remote.model.closeCard.CheckStatusCloseCardRequest
import kz.calsavo.app.data.remote.model.closeCard.CheckStatusCloseCardResponse
import kz.calsavo.app.data.remote.model.closeCard.ConfirmCloseCardRequest
import kz.calsavo.app.data.remote.model.closeCard.ConfirmCloseCardResponse
import kz.calsavo.app.data.remote.model.closeCard.CreateRequestCloseCardRequest
import kz.calsavo.app.data.remote.model.product.card.CardStatusResponseDTO
import kz.calsavo.app.data.remote.model.product.loan.ConfirmRepaymentV3Request
import kz.calsavo.app.data.remote.model.product.loan.PrepareRepaymentV3DTO
import kz.calsavo.app.data.remote.model.product.loan.PrepareRepaymentV3Request
import kz.calsavo.app.domain.model.Products
import kz.calsavo.app.domain.products.solowidget.SoloCardWidgetData
import kz.calsavo.app.entity.Product
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetAccountCertificateParams

interface ProductsRepository {
    /**
     * Действия над продуктами
     */
    fun getProductsData (): Products?
    suspend fun fetchProducts (isForteKey: Boolean = false, silentMode: Boolean = false, refresh: Boolean = false, init: Boolean = false): Either<Throwable, Unit>
    fun clearProducts()
    suspend fun getLoanCertificate(languages: String): Either<Throwable, String>
    suspend fun getAccountCertificate(params: GetAccountCertificateParams): Either<Throwable, String>
    suspend fun closeCard(request: ConfirmCloseCardRequest): Either<Throwable, ConfirmCloseCardResponse>
    suspend fun generateQr(id: String): Either<Throwable, String>
    suspend fun bondWithPlastic(
        cardExternalId: String,
        plastCardExternalId: String,
        plastCardShortPan: String?,
    ): Either<Throwable, BondToPlasticDTO>
    suspend fun getBondCardStatus(orderId: String): Either<Throwable, BondToPlasticStatusDTO>

    suspend fun getCardStatus(orderId: String): Either<Throwable, CardStatusResponseDTO>

    suspend fun issuePlasticCard(cardExternalId: String, request: IssuePlasticRequestDTO): Either<Throwable, IssuePlasticResponseDTO>

    /**
     * Unlike its neighbours this returns a bare response, and createRequestCloseCard returns
     * nothing. Any failure that escapes the implementation therefore reaches the caller as a
     * thrown exception, not as a Left value.
     */
    suspend fun checkClosingCard(request: CheckStatusCloseCardRequest): CheckStatusCloseCardResponse
    suspend fun createRequestCloseCard(request: CreateRequestCloseCardRequest)

    suspend fun toggleBalanceVisibilityForProducts(forProducts: List<Product>): Either<Throwable, Unit>
    fun getProductsStateFlow(): Flow<State<Products>>
    suspend fun findRequireProductById(id: String): Either<Throwable, Product>
    suspend fun checkOpenVirtualCardLimit(): Either<Throwable, Boolean>
    suspend fun calculateSoloCard(productId: String): Either<Throwable, SoloCardWidgetData>
    /**
     * Named as a two-step pair with confirmRepaymentV3, but nothing here ties the prepare result
     * to the confirm request. The caller must carry any needed values between the two calls.
     */
    suspend fun prepareRepaymentV3(request: PrepareRepaymentV3Request): Either<Throwable, PrepareRepaymentV3DTO>
    suspend fun confirmRepaymentV3(request: ConfirmRepaymentV3Request): Either<Throwable, Unit>
}
