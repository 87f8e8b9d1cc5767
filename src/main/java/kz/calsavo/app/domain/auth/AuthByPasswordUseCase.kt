/*
 * Signs a user in with phone and password and turns the reply into the next screen to show.
 * buildUseCase wraps the params into RequestData with prefixed credentials and sends it through
 * the repository. It then maps the reply to one of six Result cases, first by markers in the reply
 * and then by two TokenProvider checks.
 */
package kz.calsavo.app.domain.auth

import io.reactivex.Single

import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.domain.repository.AuthRepository

class AuthByPasswordUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val repository: AuthRepository,
    private val tokenProvider: TokenProvider
) : SingleUseCase<AuthByPasswordUseCase.Result, AuthByPasswordUseCase.Params>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: Params?): Single<Result> {
        // params must be non-null, or the !! throws NullPointerException; phone 123 and password
        // abc become username MOBILE:123 and password PWD:abc.
        val requestData = RequestData(
            username = "MOBILE:${params!!.phone}",
            password = "PWD:${params.password}",
            scope = params.scope
        )

        // The raw phone and rememberDevice go to the repository beside the prefixed request.
        return repository.authByPassword(ACTION_ID, requestData, params.phone, params.rememberDevice).map {
            // Markers are checked in this order, so a reply holding both UPDATE_PWD and SIGN_TERMS
            // gives UpdatePassword.
            if (it.contains("UPDATE_PWD"))
                Result.UpdatePassword
            else if (it.contains("SIGN_TERMS"))
                Result.SignTerms
            else {
                // The TokenProvider flags are read inside map, after the reply arrives. An L3 user
                // gets OrderProduct or OpenHome, and any other user gets SignUpBiometrics or
                // SignUpSelectCity, depending on whether a sign-up product id exists.
                if (tokenProvider.isL3User()) {
                    if (tokenProvider.hasSignUpProductId()) Result.OrderProduct else Result.OpenHome
                } else {
                    if (tokenProvider.hasSignUpProductId()) Result.SignUpBiometrics else Result.SignUpSelectCity
                }
            }
        }
    }

    /**
     * rememberDevice is true when a caller leaves it out.
     */
    data class Params(val phone: String, val password: String, val scope: List<String>, val rememberDevice: Boolean = true)

    /**
     * buildUseCase never sets grantType, so it stays PASSWORD.
     */
    data class RequestData(
        val username: String,
        val password: String,
        val scope: List<String>,
        val grantType: String = "PASSWORD"
    )

    sealed class Result {
        /** Sign Up. Select City. */
        object SignUpSelectCity : Result()

        /** Sign Up. Select Biometrics. */
        object SignUpBiometrics : Result()

        /** Order Product. */
        object OrderProduct : Result()

        /** Open Home. */
        object OpenHome : Result()

        /** Sign Terms. */
        object SignTerms : Result()

        /** Update Password. */
        object UpdatePassword : Result()
    }

    companion object {
        private const val ACTION_ID = "authByPassword"
    }
}
