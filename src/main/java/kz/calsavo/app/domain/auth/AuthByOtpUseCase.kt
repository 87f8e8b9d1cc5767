/*
 * Builds an RxJava Single that logs in with a one-time password. Caller Params become a
 * password-grant request, which goes to the repository together with the raw username and yields a
 * list of strings.
 */
package kz.calsavo.app.domain.auth

import io.reactivex.Single
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.domain.repository.AuthRepository

class AuthByOtpUseCase(
	threadExecutor: ThreadExecutor,
	postExecutionThread: PostExecutionThread,
	private val repository: AuthRepository
) : SingleUseCase<List<String>, AuthByOtpUseCase.Params>(threadExecutor, postExecutionThread) {

	companion object {
		private const val ACTION_ID = "authByOtp"
	}

	override fun buildUseCase(params: Params?): Single<List<String>> {
		// Prefixes mark each credential's kind, so username "abc" and OTP "1234" become
		// "MOBILE:abc" and "OTP:1234". params must be non-null or !! throws.
		val requestData = RequestData(
			username = "MOBILE:${params!!.username}",
			password = "OTP:${params.otpPassword}",
			scope = params.scope,
			grantType = "PASSWORD",
			operationId = params.operationId
		)

		// The repository gets the username without its "MOBILE:" prefix alongside the request.
		return repository.authByOtp(ACTION_ID, requestData, params.username)
	}

	data class RequestData(
		val username: String,
		val password: String,
		val scope: List<String>,
		val grantType: String,
		val operationId: String?
	)

	data class Params(
		val username: String,
		val otpPassword: String,
		val scope: List<String>,
		val operationId: String?
	)

}
