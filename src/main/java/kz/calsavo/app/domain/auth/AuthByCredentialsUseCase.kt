/*
 * Builds an RxJava Single for client-credentials authentication. buildUseCase makes a request
 * whose grant type defaults to "CLIENT_CREDENTIALS" and asks the repository for a Token under the
 * caller's username.
 */
package kz.calsavo.app.domain.auth

import io.reactivex.Single
import kz.calsavo.app.auth.Token
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.domain.repository.AuthRepository

class AuthByCredentialsUseCase(
	threadExecutor: ThreadExecutor,
	postExecutionThread: PostExecutionThread,
	private val repository: AuthRepository
) : SingleUseCase<Token, AuthByCredentialsUseCase.Params>(threadExecutor, postExecutionThread) {

	companion object {
		private const val ACTION_ID = "authByClientCredentials"
	}

	override fun buildUseCase(params: Params?): Single<Token> {
		val requestData = RequestData(
		)

		// params must be non-null, because a null params makes !! throw NullPointerException while
		// the Single is being built.
		return repository.authByCredentials(ACTION_ID, requestData, params?.username!!)
	}

	data class RequestData(
		val grantType: String = "CLIENT_CREDENTIALS"
	)

	data class Params(
		val username: String
	)
}
