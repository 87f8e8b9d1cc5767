/*
 * Declares the authentication endpoints under a realm path that defaults to mainRealm. Most calls
 * post form fields to the same OpenID Connect token endpoint, so the field map and each method's
 * AuthRequest type choose the operation rather than the URL. Biometric login and email saving post
 * a body object to their own paths. The calls mix RxJava Single and Completable, suspend functions
 * and one Call. Only the Response-wrapped results let a caller read a non-2xx status without an
 * error being raised.
 */
package kz.calsavo.app.api

import io.reactivex.Completable
import io.reactivex.Single

import kz.calsavo.app.api.resource.AuthRequest
import kz.calsavo.app.api.resource.AuthRequestType
import kz.calsavo.app.auth.ForteIdToken
import kz.calsavo.app.auth.Token
import kz.calsavo.app.data.remote.model.auth.SignUpResponseDTO
import kz.calsavo.app.data.remote.model.auth.UserEmailRequestDTO
import kz.calsavo.app.ui.main.profile.usecase.UserProfileResponse

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthApi {

    @FormUrlEncoded
    @POST("auth/realms/{realm}/protocol/openid-connect/token")
    @AuthRequest(type = AuthRequestType.BASIC)
    fun authByCredentials(
        @Path("realm") realm: String = "mainRealm",
        @FieldMap body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Token>

    /**
     * Wrapping the token in Response keeps a non-2xx reply as a value, so the caller can read its
     * status and error body. The Remember-Device header carries the flag as an Int.
     */
    @AuthRequest(type = AuthRequestType.AUTH_BY_PASSWORD)
    @FormUrlEncoded
    @POST("auth/realms/{realm}/protocol/openid-connect/token")
    fun authByPassword(
        @Path("realm") realm: String = "mainRealm",
        @Header("Remember-Device") isRemember: Int,
        @FieldMap body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<ForteIdToken>>

    /**
     * authBySecret and authByOtp share this URL and auth type, and only the contents of the map
     * differ between them.
     */
    @FormUrlEncoded
    @POST("auth/realms/{realm}/protocol/openid-connect/token")
    @AuthRequest(type = AuthRequestType.BASIC_WITH_BEARER)
    fun authBySecret(
        @Path("realm") realm: String = "mainRealm",
        @FieldMap body: Map<String, @JvmSuppressWildcards Any>
    ): Single<ForteIdToken>

    @AuthRequest(type = AuthRequestType.BASIC_WITH_BEARER)
    @FormUrlEncoded
    @POST("auth/realms/{realm}/protocol/openid-connect/token")
    fun authByOtp(
        @Path("realm") realm: String = "mainRealm",
        @FieldMap body: Map<String, @JvmSuppressWildcards Any>
    ): Single<ForteIdToken>

    /**
     * Unlike the token calls, this sends a caller-built RequestBody to a separate biometry path
     * and returns a Token rather than a ForteIdToken.
     */
    @AuthRequest(type = AuthRequestType.AUTH_BY_BIOMETRIC)
    @POST("auth/realms/{realm}/biometry/auth-biometry")
    suspend fun authByBiometric(
        @Path("realm") realm: String = "mainRealm",
        @Body body: RequestBody
    ): Token

    /**
     * Also returns a Response, so a rejected refresh token arrives as an HTTP status, not as an
     * RxJava error.
     */
    @FormUrlEncoded
    @POST("auth/realms/{realm}/protocol/openid-connect/token")
    @AuthRequest(type = AuthRequestType.REFRESH)
    fun refreshToken(
        @Path("realm") realm: String = "mainRealm",
        @FieldMap body: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<ForteIdToken>>

    /* returns a Call so that it can be executed synchronously */
    @FormUrlEncoded
    @POST("auth/realms/{realm}/protocol/openid-connect/token")
    @AuthRequest(type = AuthRequestType.REFRESH)
    fun refreshTokenSync(
        @Path("realm") realm: String = "mainRealm",
        @Field("client_id") clientId: String = "mib",
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("refresh_token") refreshToken: String
    ): Call<ForteIdToken>

    /**
     * Posts to the token endpoint with bearer-type auth and returns nothing, and a non-2xx status
     * makes the suspend call throw.
     */
    @AuthRequest(type = AuthRequestType.BEARER)
    @FormUrlEncoded
    @POST("auth/realms/{realm}/protocol/openid-connect/token")
    suspend fun logout(
        @Path("realm") realm: String = "mainRealm",
        @FieldMap body: Map<String, @JvmSuppressWildcards Any>
    )

    /**
     * Accept-Version defaults to a fixed string, so callers that omit it send that value whatever
     * app build is running.
     */
    @FormUrlEncoded
    @AuthRequest(type = AuthRequestType.BEARER)
    @POST("auth/realms/{realm}/protocol/openid-connect/token")
    suspend fun signUp(
        @Path("realm") realm: String = "mainRealm",
        @Header("Accept-Version") appVersion: String = "1.34.0",
        @FieldMap body: Map<String, @JvmSuppressWildcards Any>
    ): SignUpResponseDTO

    @FormUrlEncoded
    @AuthRequest(type = AuthRequestType.BEARER)
    @POST("auth/realms/{realm}/protocol/openid-connect/token")
    suspend fun acceptTerms(
        @Path("realm") realm: String = "mainRealm",
        @FieldMap body: Map<String, @JvmSuppressWildcards Any>
    ): UserProfileResponse

    @FormUrlEncoded
    @AuthRequest(type = AuthRequestType.BEARER)
    @POST("auth/realms/{realm}/protocol/openid-connect/token")
    fun changeSecretQuestion(
        @Path("realm") realm: String = "mainRealm",
        @FieldMap body: Map<String, @JvmSuppressWildcards Any>
    ): Single<UserProfileResponse>

    /**
     * A Completable only reports completion or error, so any body the server returns is ignored.
     */
    @FormUrlEncoded
    @AuthRequest(type = AuthRequestType.BEARER)
    @POST("auth/realms/{realm}/protocol/openid-connect/token")
    fun updatePassword(
        @Path("realm") realm: String = "mainRealm",
        @FieldMap body: Map<String, @JvmSuppressWildcards Any>
    ): Completable

    @FormUrlEncoded
    @AuthRequest(type = AuthRequestType.BEARER)
    @POST("auth/realms/{realm}/protocol/openid-connect/token")
    fun generateOtp(
        @Path("realm") realm: String = "mainRealm",
        @FieldMap body: Map<String, @JvmSuppressWildcards Any>
    ): Completable

    @POST("auth/realms/{realm}/verification/email/save")
    suspend fun saveUserEmail(
        @Path("realm") realm: String = "mainRealm",
        @Body body: UserEmailRequestDTO
    )

}
