/*
 * Declares Retrofit endpoints for airport lounge passes: pass counts for a product, used and added
 * passes for a card within an optional date range, the airport list, and the agreement terms.
 */
package kz.calsavo.app.api

import kz.calsavo.app.data.remote.model.lounge.AirportsResponseDTO
import kz.calsavo.app.data.remote.model.lounge.PassesResponseDTO
import kz.calsavo.app.data.remote.model.lounge.PremierLoungeResponse
import kz.calsavo.app.data.remote.model.lounge.UsedPassesResponseDTO
import kz.calsavo.app.domain.auth.AgreementResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LoungeApi {

    @GET("premier-lounge/count/{productId}")
    suspend fun calculatePremierLounge(
        @Path("productId") productId: String?
    ): PremierLoungeResponse

    /**
     * A null fromDate or toDate is left out of the query string, while a null cardNumber fails
     * like any null path value.
     */
    @GET("premier-lounge/passes/{cardNumber}")
    suspend fun getPassesList(
        @Path("cardNumber") cardNumber: String?,
        @Query("fromDate") fromDate: String?,
        @Query("toDate") toDate: String?
    ): UsedPassesResponseDTO

    @GET("premier-lounge/added-passes/{cardNumber}")
    suspend fun getAddedPassesList(
        @Path("cardNumber") cardNumber: String?,
        @Query("fromDate") fromDate: String?,
        @Query("toDate") toDate: String?
    ): PassesResponseDTO

    @GET("premier-lounge/airports")
    suspend fun getAirports(): AirportsResponseDTO

    /**
     * Terms come from the registry path and reuse AgreementResponse from the auth domain.
     */
    @GET("registry/terms/premier-lounge-add-conditions")
    suspend fun getLoungeAgreement(): AgreementResponse
}
