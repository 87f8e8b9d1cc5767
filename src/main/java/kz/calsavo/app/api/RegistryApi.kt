/*
 * Declares Retrofit GET endpoints for reference data: app version, product and deposit registries,
 * cities, secret questions, exchange rates, card BIN lookups, agreement texts, and statements for
 * issuing, reissuing and closing cards. Methods returning a Single send no request until
 * subscribed, while suspend methods run when called from a coroutine. Several list endpoints fix
 * offset=0 and limit=1000 in the path, so one call asks for at most 1000 items.
 */
package kz.calsavo.app.api

import io.reactivex.Single
import kz.calsavo.app.data.remote.model.closeCard.CloseCardStatementResponseDto
import kz.calsavo.app.data.remote.model.registry.IssueCardStatementResponseDto
import kz.calsavo.app.domain.auth.AgreementResponse
import kz.calsavo.app.entity.CardBinInfo
import kz.calsavo.app.entity.Rate
import kz.calsavo.app.entity.SecretQuestion
import kz.calsavo.app.entity.registry.AppVersionResponse
import kz.calsavo.app.entity.registry.CityItemDTO
import kz.calsavo.app.entity.registry.DepositResponseDTO
import kz.calsavo.app.entity.registry.ProductRegistry
import kz.calsavo.app.ui.main.RemoteAccessResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface RegistryApi {
    @GET("registry/app-version")
    suspend fun getAppVersion(): AppVersionResponse

    @GET("registry/products/deposits")
    fun getDepositRegistry(): Single<DepositResponseDTO>

    /**
     * The fixed Accept-Version header goes with every call to this method; currency may be null,
     * in which case Retrofit leaves it out of the query.
     */
    @Headers("Accept-Version: 1.35.0")
    @GET("registry/products?offset=0&limit=1000")
    fun getProductRegistries(
        @Query("category") category: String,
        @Query("currency") currency: String?
    ): Single<List<ProductRegistry>>

    @GET("registry/products/{id}")
    suspend fun getProductDetailsById(
        @Path("id") idCard: String
    ): ProductRegistry

    /**
     * A null hasDelivery is dropped from the query rather than sent as a value.
     */
    @GET("registry/digital-city-cfo?offset=0&limit=1000")
    suspend fun getCityList(@Query("hasDelivery") hasDelivery: Boolean?): List<CityItemDTO>

    @GET("registry/secret-question?offset=0&limit=1000")
    fun getSecretQuestions(): Single<List<SecretQuestion>>

    @GET("rates")
    suspend fun getRates(): List<Rate>

    @GET("registry/terms/registration-prior-agreement")
    fun getRegistrationAgreement(): Single<AgreementResponse>

    /**
     * Same endpoint as getRegistrationAgreement, returned directly to coroutine callers instead of
     * wrapped in a Single.
     */
    @GET("registry/terms/registration-prior-agreement")
    suspend fun getRegistrationAgreement1(): AgreementResponse

    @GET("best-exchange-rates")
    suspend fun getBestRates(): List<Rate>

    @GET("registry/cards-bins/{id}")
    suspend fun getCardBinInfo(@Path("id") id: String): CardBinInfo

    /**
     * Same BIN lookup as getCardBinInfo, wrapped in a Single for RxJava callers.
     */
    @GET("registry/cards-bins/{id}")
    fun getCardBinInfoSingle(@Path("id") id: String): Single<CardBinInfo>

    @GET("system-settings/remote-access-restriction")
    suspend fun getRemoteAccess(@Query("os") osType: String): RemoteAccessResponse

    @GET("registry/terms/agreement-terms")
    suspend fun getIssueCardAgreement(): AgreementResponse

    @GET("statements/issue-card-application")
    suspend fun getIssueCardStatement(@Query("cardType") cardType: String): IssueCardStatementResponseDto

    @GET("statements/reissue-card-application")
    suspend fun getReissueCardStatement(
        @Query("maskedCardPan") maskedCardPan: String,
        @Query("cardExpirationDate") cardExpirationDate: String
    ): IssueCardStatementResponseDto

    @GET("registry/terms/credit-card-information")
    suspend fun getLoansTerms(): AgreementResponse

    /**
     * Every parameter is nullable and Retrofit skips null query values, so a caller can identify
     * the card by iban, by masked PAN and expiry date, or by all three.
     */
    @GET("statements/close-card")
    suspend fun getCloseCardStatement(
        @Query("iban") iban: String?,
        @Query("maskedCardPan") maskedCardPan: String?,
        @Query("cardExpirationDate") expirationDate: String?
    ): CloseCardStatementResponseDto

    /**
     * Sends its own Accept-Version value, separate from the one used by getProductRegistries.
     */
    @Headers("Accept-Version: 2.8.0")
    @GET("registry/products/currencies")
    suspend fun getCategoryCurrencies(
        @Query("category") category: String
    ): List<String>
}
