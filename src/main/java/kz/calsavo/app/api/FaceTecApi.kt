/*
 * Declares Retrofit suspend calls for face verification under an auth realm: fetching parameters,
 * obtaining a session token for a user, and submitting enrollment and ID-scan match data with a
 * session token in the path. realm defaults to mainRealm. Because realm comes first, callers
 * keeping the default must pass the other arguments by name.
 */
package kz.calsavo.app.api

import kz.calsavo.app.data.remote.model.facetec.FaceTecEnrollmentResponseDTO
import kz.calsavo.app.data.remote.model.facetec.FaceTecMatch3d2dIdScanResponseDTO
import kz.calsavo.app.data.remote.model.facetec.FaceTecParamsResponseDTO
import kz.calsavo.app.data.remote.model.facetec.FaceTecSessionTokenResponseDTO
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface FaceTecApi {

    @GET("auth/realms/{realm}/faceMap/v2/getParameters")
    suspend fun getParameters(@Path("realm") realm: String = "mainRealm"): FaceTecParamsResponseDTO

    /**
     * userId and faceAccessToken are path segments, which Retrofit URL-encodes.
     */
    @GET("auth/realms/{realm}/faceMap/v2/session-token/{userId}/{faceAccessToken}")
    suspend fun getSessionToken(
        @Path("realm") realm: String = "mainRealm",
        @Path("userId") userId: String,
        @Path("faceAccessToken") faceAccessToken: String
    ): FaceTecSessionTokenResponseDTO

    /**
     * The header declares the raw String body as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("auth/realms/{realm}/faceMap/v2/enrollment-3d/{userId}/{sessionToken}")
    suspend fun faceEnrollment(
        @Path("realm") realm: String = "mainRealm",
        @Path("userId") userId: String,
        @Path("sessionToken") sessionToken: String,
        @Body requestBody: String
    ): FaceTecEnrollmentResponseDTO

    /**
     * A RequestBody carries its own media type, so no header is declared here.
     */
    @POST("auth/realms/{realm}/faceMap/v2/match-3d-2d-idscan/{userId}/{sessionToken}")
    suspend fun match3d2dIdScan(
        @Path("realm") realm: String = "mainRealm",
        @Path("userId") userId: String,
        @Path("sessionToken") sessionToken: String,
        @Body requestBody: RequestBody
    ): FaceTecMatch3d2dIdScanResponseDTO

}
