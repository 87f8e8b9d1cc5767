/*
 * Builds form bodies for the authentication API and turns its replies into results, recording
 * tokens, SSO cookies and the username in the shared TokenProvider along the way. Most calls merge
 * the client, grant-type and username fields from assembleBody with an action id and the use
 * case's request data, which Gson serializes to JSON and sends as a single "body" string. Suspend
 * calls go through apiCall and return Either. The others return RxJava Single or Completable, so
 * their doOnSuccess side effects happen only once the caller subscribes and the request succeeds.
 */
package kz.calsavo.app.data.repository

import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.Single

import kz.calsavo.app.api.AuthApi
import kz.calsavo.app.auth.AuthStorage
import kz.calsavo.app.auth.Token
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.exception.NetworkException
import kz.calsavo.app.core.extension.toMediaTypeOrNull
import kz.calsavo.app.core.extension.toRequestBody
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.utils.StringUtils.empty
import kz.calsavo.app.data.remote.BaseRepository
import kz.calsavo.app.data.remote.model.auth.SignUpRequestDTO
import kz.calsavo.app.data.remote.model.auth.SignUpResponseDTO
import kz.calsavo.app.data.remote.model.auth.UserEmailRequestDTO
import kz.calsavo.app.domain.auth.AcceptTermsUseCase
import kz.calsavo.app.domain.auth.AuthByBiometricUseCase
import kz.calsavo.app.domain.auth.AuthByCredentialsUseCase
import kz.calsavo.app.domain.auth.AuthByOtpUseCase
import kz.calsavo.app.domain.auth.AuthByPasswordUseCase
import kz.calsavo.app.domain.auth.AuthBySecretUseCase
import kz.calsavo.app.domain.auth.ChangeSecretQuestionUseCase
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.auth.LogoutUseCase
import kz.calsavo.app.domain.auth.UpdatePasswordUseCase
import kz.calsavo.app.domain.repository.AuthRepository
import kz.calsavo.app.entity.UserProfile
import kz.calsavo.app.ui.main.profile.usecase.UserProfileResponse

import org.json.JSONObject

/**
 * The repository reads the username and refresh token from tokenProvider and writes tokens and
 * cookies back to it, so sign-in calls here change what later calls send.
 */
class AuthRepositoryImpl(
    private val api: AuthApi,
    private val gson: Gson,
    private val tokenProvider: TokenProvider,
) : BaseRepository(), AuthRepository {

    // ── Constants ─────────────────────────────────────────────────────────────────

    companion object {
        /**
         * These are keys of the form map sent to AuthApi, and the VALUE_ constant is a value for
         * one of them.
         */
        private const val FIELD_CLIENT_ID            = "client_id"
        private const val FIELD_GRANT_TYPE           = "grant_type"
        private const val FIELD_USERNAME             = "username"
        private const val FIELD_SCOPE_OFFLINE_ACCESS = "scope"
        private const val FIELD_REFRESH_TOKEN        = "refresh_token"
        private const val FIELD_ACTION               = "action"
        private const val FIELD_BODY                 = "body"
        private const val VALUE_OFFLINE_ACCESS       = "offline_access"
        /**
         * This is the default grant_type for every body except refreshToken, whose parameter of
         * the same name shadows it.
         */
        private const val grantType                = "password"
    }

    // ── Private helpers ───────────────────────────────────────────────────────────

    /**
     * Builds the standard OAuth2 body params.
     *
     * @param username defaults to the current tokenProvider username.
     */
    private fun assembleBody(username: String? = null): Map<String, String> =
        mapOf(
            FIELD_CLIENT_ID  to "mib",
            FIELD_GRANT_TYPE to grantType,
            FIELD_USERNAME   to (username ?: tokenProvider.username),
        )

    // ── AuthRepository ────────────────────────────────────────────────────────────

    override suspend fun acceptTerms(
        actionId: String,
        requestData: AcceptTermsUseCase.RequestData,
    ): Either<Throwable, UserProfile> {
        val either = apiCall {
            val json = gson.toJson(requestData)
            // Map plus keeps both sides, and on a shared key the right-hand entry wins, but none
            // of these keys overlap with assembleBody's.
            val body = assembleBody() + mapOf(
                FIELD_ACTION to actionId,
                FIELD_BODY   to json,
            )
            api.acceptTerms(body = body)
        }
        // Left is rebuilt rather than returned, because its Right type changes from the API
        // response to UserProfile.
        return when (either) {
            is Either.Left -> Either.Left(either.a)
            is Either.Right -> either.right(either.b.userProfile)
        }
    }

    override suspend fun signUp(
        actionId: String,
        iinNumber: String,
    ): Either<Throwable, SignUpResponseDTO> = apiCall {
        // SignUpRequestDTO gets the IIN and a constant true, so callers cannot choose the second
        // field.
        val requestData = SignUpRequestDTO(iinNumber, true)
        val json = gson.toJson(requestData)
        val body = assembleBody() + mapOf(
            FIELD_ACTION to actionId,
            FIELD_BODY   to json,
        )
        api.signUp(body = body)
    }

    override suspend fun logout(
        actionId: String,
        requestData: LogoutUseCase.RequestData,
    ): Either<Throwable, Unit> {
        val either: Either<Throwable, Unit> = apiCall {
            val json = gson.toJson(requestData)
            val body = assembleBody() + mapOf(
                FIELD_ACTION to actionId,
                FIELD_BODY   to json,
            )
            api.logout(body = body)
        }
        // SSO cookies are cleared only after a successful logout, and a failed call leaves them
        // and returns its Left unchanged.
        if (either is Either.Right) {
            tokenProvider.clearSSOCookies()
        }
        return either
    }

    override fun updatePassword(
        actionId: String,
        requestData: UpdatePasswordUseCase.RequestData,
    ): Completable {
        val json = gson.toJson(requestData)
        val body: Map<String, String>
        // Building the body can throw because assembleBody reads tokenProvider.username, so a
        // failure here becomes Completable.error instead of leaving the caller directly.
        try {
            body = assembleBody() + mapOf(
                FIELD_ACTION to actionId,
                FIELD_BODY   to json,
            )
        } catch (e: Throwable) {
            return Completable.error(e)
        }
        return api.updatePassword(body = body)
    }

    override fun generateOtp(
        actionId: String,
        requestData: GenerateOtpUseCase.RequestData,
        username: String,
    ): Completable {
        val json = gson.toJson(requestData)
        // The caller's username replaces tokenProvider.username in the body, so this works with
        // whatever name is passed.
        val body = assembleBody(username = username) + mapOf(
            FIELD_ACTION to actionId,
            FIELD_BODY   to json,
        )
        return api.generateOtp(body = body)
    }

    override fun changeSecretQuestion(
        actionId: String,
        requestData: ChangeSecretQuestionUseCase.RequestData,
    ): Single<UserProfileResponse> {
        val json = gson.toJson(requestData)
        val body = assembleBody() + mapOf(
            FIELD_ACTION to actionId,
            FIELD_BODY   to json,
        )
        return api.changeSecretQuestion(body = body)
    }

    override fun authBySecret(
        actionId: String,
        requestData: AuthBySecretUseCase.RequestData,
        username: String,
    ): Single<Unit> {
        val json = gson.toJson(requestData)
        val body = assembleBody(username = username) + mapOf(
            FIELD_ACTION to actionId,
            FIELD_BODY   to json,
        )
        // The returned token is stored with the flag false, and subscribers see only completion.
        return api.authBySecret(body = body)
            .doOnSuccess { tokenProvider.setForteIdToken(it, false) }
            .map { Unit }   // discard the token response
    }

    override suspend fun authByBiometric(
        requestData: AuthByBiometricUseCase.RequestData,
    ): Either<Throwable, Unit> {
        val either = apiCall {
            // This endpoint takes a JSON request body holding only the username, with none of the
            // client, grant or action fields.
            val jsonBody = JSONObject().apply {
                put("username", requestData.username)
            }.toString()
            api.authByBiometric(
                body = jsonBody.toRequestBody("application/json".toMediaTypeOrNull()),
            )
        }
        return when (either) {
            is Either.Left -> Either.Left(either.a)
            is Either.Right -> {
                // The token is stored only when the call succeeded, and a Left skips it.
                tokenProvider.setToken(either.b)
                either.right(Unit)
            }
        }
    }

    override fun authByOtp(
        actionId: String,
        requestData: AuthByOtpUseCase.RequestData,
        username: String,
    ): Single<List<String>> {
        val json = gson.toJson(requestData)
        val body = assembleBody(username = username) + mapOf(
            FIELD_ACTION to actionId,
            FIELD_BODY   to json,
        )
        return api.authByOtp(body = body)
            .doOnSuccess { tokenProvider.setForteIdToken(it, false) }
            // Scopes are extracted from the returned JWT
            .map { tokenProvider.extractScopesFromJwt(it) }
    }

    override fun authByCredentials(
        actionId: String,
        requestData: AuthByCredentialsUseCase.RequestData,
        username: String,
    ): Single<Token> {
        val json = gson.toJson(requestData)
        // This map is built inline from the username argument and never reads
        // tokenProvider.username.
        val body = mapOf(
            FIELD_CLIENT_ID  to "mib",
            FIELD_GRANT_TYPE to grantType,
            FIELD_ACTION     to actionId,
            FIELD_BODY       to json,
            FIELD_USERNAME   to username,
        )
        return api.authByCredentials(body = body)
            .doOnSuccess { token ->
                tokenProvider.username = username
                // The username is set before the token, so both are stored by the time subscribers
                // receive the Token.
                tokenProvider.setToken(token)
            }
    }

    override fun authByPassword(
        actionId: String,
        requestData: AuthByPasswordUseCase.RequestData,
        username: String,
        rememberDevice: Boolean,
    ): Single<List<String>> {
        val json = gson.toJson(requestData)
        val body = assembleBody(username = username) + mapOf(
            FIELD_ACTION                 to actionId,
            FIELD_BODY                   to json,
            FIELD_SCOPE_OFFLINE_ACCESS   to VALUE_OFFLINE_ACCESS,
        )
        // The remember choice travels to the API as 1 or 0, separately from the form body.
        val rememberDeviceFlag = if (rememberDevice) 1 else 0

        // doOnSuccess runs before map, so cookies are captured before the token is stored. A
        // response that is not successful completes with an empty scope list rather than an error.
        return api.authByPassword(
            isRemember = rememberDeviceFlag,
            body = body,
        )
            .doOnSuccess { response ->
                if (response.isSuccessful) {
                    // Capture SSO cookies from the response headers
                    tokenProvider.provideSSOCookies(response.headers().toMultimap())
                }
            }
            .map { response ->
                if (!response.isSuccessful) return@map emptyList()

                // If a successful response has no body, the map throws and the Single fails with
                // that exception.
                val token = response.body()!!
                // Unlike the secret, OTP and refresh paths, this stores the token with the flag
                // true.
                tokenProvider.setForteIdToken(token, true)

                // Return the scopes extracted from the new token
                tokenProvider.extractScopesFromJwt(token)
            }
    }

    /**
     * The grantType parameter is sent in place of the companion constant, so the caller picks the
     * grant type.
     */
    override fun refreshToken(grantType: String): Single<Unit> {
        // With no stored refresh token, the request still goes out with an empty refresh_token
        // value.
        val refreshToken = tokenProvider.getJwtRefreshToken() ?: String.empty()
        val body = mapOf(
            FIELD_CLIENT_ID     to "mib",
            FIELD_GRANT_TYPE    to grantType,
            FIELD_REFRESH_TOKEN to refreshToken,
        )
        // Error handling sits before doOnSuccess, so a -1 failure clears the token, cookies and
        // remembered user and then reaches subscribers as NetworkException(-7). Any other error
        // passes through unchanged.
        return api.refreshToken(body = body)
            .onErrorResumeNext { throwable: Throwable ->
                // Error code -1 drops the stored session and is reported as code -7
                if (throwable is NetworkException && throwable.errorCode == -1) {
                    tokenProvider.clearToken()
                    tokenProvider.clearSSOCookies()
                    AuthStorage.deleteRememberedUser()
                    Single.error(NetworkException(-7))
                } else {
                    Single.error(throwable)
                }
            }
            .doOnSuccess { response ->
                if (response.isSuccessful) {
                    // A response that is not successful still completes with Unit, stores nothing
                    // and leaves the old token in place.
                    tokenProvider.provideSSOCookies(response.headers().toMultimap())
                    tokenProvider.setForteIdToken(response.body()!!, false)
                }
            }
            .map { Unit }
    }

    override suspend fun saveUserEmail(
        email: String,
    ): Either<Throwable, Unit> {
        // The DTO is handed to the API as is, with no assembleBody fields or action id.
        val body = UserEmailRequestDTO(email)
        return apiCall { api.saveUserEmail(body = body) }
    }

}
