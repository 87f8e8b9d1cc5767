/*
 * Declares the authentication contract. It mixes RxJava types for the sign-in steps with
 * suspending Either calls for terms, logout, biometrics, sign-up and email. Each Rx method except
 * refreshToken takes an actionId plus the matching use case's RequestData, and most also take the
 * username. Failures of the Rx methods arrive through the Single or Completable error channel
 * rather than an Either.
 */
package kz.calsavo.app.domain.repository

import io.reactivex.Completable
import io.reactivex.Single
import kz.calsavo.app.auth.Token
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.data.remote.model.auth.SignUpResponseDTO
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
import kz.calsavo.app.entity.UserProfile
import kz.calsavo.app.ui.main.profile.usecase.UserProfileResponse

interface AuthRepository {
    fun authByCredentials(
        actionId: String,
        requestData: AuthByCredentialsUseCase.RequestData,
        username: String
    ): Single<Token>

    /**
     * Returns a Completable, so it signals only success or error and carries no value.
     */
    fun generateOtp(
        actionId: String,
        requestData: GenerateOtpUseCase.RequestData,
        username: String
    ): Completable

    /**
     * authByOtp and authByPassword both emit a list of strings, not the Token that
     * authByCredentials emits.
     */
    fun authByOtp(
        actionId: String,
        requestData: AuthByOtpUseCase.RequestData,
        username: String
    ): Single<List<String>>

    fun updatePassword(
        actionId: String,
        requestData: UpdatePasswordUseCase.RequestData
    ): Completable

    /**
     * rememberDevice is the only option passed beyond the request data and username.
     */
    fun authByPassword(
        actionId: String,
        requestData: AuthByPasswordUseCase.RequestData,
        username: String,
        rememberDevice: Boolean
    ): Single<List<String>>

    fun changeSecretQuestion(
        actionId: String,
        requestData: ChangeSecretQuestionUseCase.RequestData
    ): Single<UserProfileResponse>

    fun authBySecret(
        actionId: String,
        requestData: AuthBySecretUseCase.RequestData,
        username: String
    ): Single<Unit>

    /**
     * Takes only a grant type, with no actionId or request data, and emits Unit.
     */
    fun refreshToken(
        grantType: String
    ): Single<Unit>

    suspend fun acceptTerms(actionId: String, requestData: AcceptTermsUseCase.RequestData): Either<Throwable, UserProfile>
    suspend fun logout(actionId: String, requestData: LogoutUseCase.RequestData): Either<Throwable, Unit>
    suspend fun authByBiometric(requestData: AuthByBiometricUseCase.RequestData): Either<Throwable, Unit>
    /**
     * Sign-up takes the IIN and returns the remote DTO directly rather than a domain model.
     */
    suspend fun signUp(actionId: String, iinNumber: String): Either<Throwable, SignUpResponseDTO>
    suspend fun saveUserEmail(email: String): Either<Throwable, Unit>
}
