/*
 * Declares a Retrofit interface for sensitive-data and onboarding calls. It covers submitting
 * pares/CVV and cres data, card lookups by BIN or by a request object, the phone-update agreement,
 * a codeword change, and sign-up product and city choices. Most methods are suspend functions;
 * putParesAndCvv alone returns an RxJava Completable.
 */
package kz.calsavo.app.api

import io.reactivex.Completable

import kz.calsavo.app.api.resource.AuthRequest
import kz.calsavo.app.api.resource.AuthRequestType
import kz.calsavo.app.data.remote.model.auth.SignUpProductRequestDTO
import kz.calsavo.app.data.remote.model.transfers.CardInfoByBinDto
import kz.calsavo.app.data.remote.model.transfers.CardInfoRequestDTO
import kz.calsavo.app.data.remote.model.transfers.PanProfileTransferDestinationProductDTO
import kz.calsavo.app.data.remote.model.transfers.PutCresParams
import kz.calsavo.app.data.remote.model.transfers.PutCresResponse
import kz.calsavo.app.domain.auth.NewPhoneNumberAgreement
import kz.calsavo.app.entity.registry.CityStoreDTO
import kz.calsavo.app.entity.registry.CityStoreResponseDTO
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.PutParesAndCvvParams
import kz.calsavo.app.ui.main.profile.codeword.RequestChangeWord

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Several methods have no return type, so success is known only by the absence of an exception.
 */
interface PciApi {

    /**
     * A POST with neither a body nor a response, so only the HTTP status reaches the caller.
     */
    @POST("oauth/client/kyc")
    suspend fun kycFormStatus()

    /**
     * The only Rx method in this interface; the Completable errors when the response fails.
     */
    @PUT("temporary/paresandcvvs")
    fun putParesAndCvv(
        @Body body: PutParesAndCvvParams
    ): Completable

    @PUT("temporary/cres")
    suspend fun putCres(
        @Body params: PutCresParams
    ): PutCresResponse

    @GET("tokenization/cards/bin")
    suspend fun getCardInfoByBin(
        @Query("bin") bin: String
    ): CardInfoByBinDto

    /**
     * The only method here tagged with AuthRequest of type BEARER.
     */
    @AuthRequest(type = AuthRequestType.BEARER)
    @GET("oauth/update-data-agreement")
    suspend fun getNewPhoneAgreement(): NewPhoneNumberAgreement

    /**
     * Pins Accept-Version 1.38.0 and looks a card up through a request body rather than a query
     * value.
     */
    @Headers("Accept-Version: 1.38.0")
    @POST("tokenization/cards/destination")
    suspend fun cardInfoByExtId(
        @Body body: CardInfoRequestDTO
    ): PanProfileTransferDestinationProductDTO

    @PUT("profile/codeword ")
    suspend fun changeCodeWord(
        @Body requestBody: RequestChangeWord
    )

    /**
     * Both sign-up steps use PUT; saveCity also decodes a response, while this call returns
     * nothing.
     */
    @PUT("oauth/signup/product-id")
    suspend fun saveSelectedSignUpProductId(@Body body: SignUpProductRequestDTO)

    @PUT("oauth/signup/registration-city")
    suspend fun saveCity(@Body body: CityStoreDTO): CityStoreResponseDTO
}
