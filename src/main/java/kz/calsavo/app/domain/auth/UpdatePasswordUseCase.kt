/*
 * Plugs the password change into CompletableUseCase by handing it the two executors. buildUseCase
 * then supplies the Completable from AuthRepository.updatePassword, sent with a fixed action id.
 */
package kz.calsavo.app.domain.auth

import io.reactivex.Completable
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.CompletableUseCase
import kz.calsavo.app.domain.repository.AuthRepository

/**
 * Sets a new password (PIN) for the signed-in user, sent with the "PWD:" prefix as at sign-in.
 */
class UpdatePasswordUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val repository: AuthRepository
) : CompletableUseCase<UpdatePasswordUseCase.Params>(threadExecutor, postExecutionThread) {

    /**
     * params!! throws if the use case runs without Params. A password of "1234" is sent as
     * "PWD:1234".
     */
    override fun buildUseCase(params: Params?): Completable =
        repository.updatePassword(ACTION_ID, RequestData(password = "PWD:${params!!.password}"))

    /**
     * Params holds the caller's raw password.
     */
    data class Params(val password: String)

    /**
     * RequestData is the body passed to the repository, already carrying the prefix.
     */
    data class RequestData(val password: String)

    private companion object {
        // ACTION_ID is sent with every password update request.
        const val ACTION_ID = "updatePassword"
    }
}
