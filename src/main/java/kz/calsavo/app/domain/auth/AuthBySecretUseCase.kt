/*
 * Signs a user in with a one-time secret and emits Unit on success. buildUseCase builds
 * RequestData with prefixed credentials and passes it to the repository along with the plain
 * username.
 */
package kz.calsavo.app.domain.auth

import io.reactivex.Single

import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.domain.repository.AuthRepository

class AuthBySecretUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val repository: AuthRepository
) : SingleUseCase<Unit, AuthBySecretUseCase.Params>(threadExecutor, postExecutionThread) {

    /**
     * params must be non-null, or the !! throws NullPointerException. Username u1 and secret 1234
     * become MOBILE:u1 and SECRET:1234.
     */
    override fun buildUseCase(params: Params?): Single<Unit> {
        return repository.authBySecret(
            actionId = ACTION_ID,
            requestData = RequestData(
                username = "MOBILE:${params!!.username}",
                password = "SECRET:${params.otpPassword}",
                scope = params.scope,
                grantType = "PASSWORD"
            ),
            username = params.username
        )
    }

    data class Params(val username: String, val otpPassword: String, val scope: List<String>)

    /**
     * grantType has no default here, so every caller must pass it.
     */
    data class RequestData(
        val username: String,
        val password: String,
        val scope: List<String>,
        val grantType: String
    )

    companion object {
        private const val ACTION_ID = "authBySecret"
    }
}
