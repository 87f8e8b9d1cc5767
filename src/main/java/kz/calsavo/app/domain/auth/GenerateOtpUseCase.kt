/*
 * Builds a one-time-password request from the params and returns the repository's Completable,
 * running inside the CompletableUseCase base that receives the executor and post-execution thread.
 * The username comes from the params phone when set, otherwise from the token provider. It is sent
 * raw as a separate argument and with a "MOBILE:" prefix inside the request body.
 */
package kz.calsavo.app.domain.auth

import io.reactivex.Completable
import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.CompletableUseCase
import kz.calsavo.app.domain.repository.AuthRepository
import kz.calsavo.app.entity.Balance

class GenerateOtpUseCase(
  threadExecutor: ThreadExecutor,
  postExecutionThread: PostExecutionThread,
  private val repository: AuthRepository,
  private val tokenProvider: TokenProvider
) : CompletableUseCase<GenerateOtpUseCase.Params>(threadExecutor, postExecutionThread) {

  override fun buildUseCase(params: Params?): Completable {

    val username = params?.phone ?: tokenProvider.username
    val requestData = RequestData(
      scope = params?.scope!!,
      username = "MOBILE:$username",
      operationId = params.operationId,
      otpMessageInputs = params.otpMessageInputs?.toMap()
    )

    return repository.generateOtp(
      ACTION_ID,
      requestData,
      username
    )
  }

  private companion object {
    const val ACTION_ID = "generateOtp"
  }

  data class RequestData(
    val scope: List<String>,
    val username: String? = null,
    val operationId: String? = null,
    val otpMessageInputs: Map<String, String>? = null
  )

  data class Params(
    @Deprecated("UseCase itself takes phone number from [TokenProvider]")
    val phone: String? = null,
    val scope: List<String>,
    val operationId: String? = null,
    val otpMessageInputs: Balance? = null
  )

  data class Result(
    val phone: String,
    val scope: String
  )
}
