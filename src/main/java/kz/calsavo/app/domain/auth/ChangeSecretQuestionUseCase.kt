/*
 * Changes the user's secret question and answer on the server, then saves the profile from the
 * reply into ProfileStorage.
 */
package kz.calsavo.app.domain.auth

import io.reactivex.Single

import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.core.storage.ProfileStorage
import kz.calsavo.app.domain.repository.AuthRepository

class ChangeSecretQuestionUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val repository: AuthRepository
) : SingleUseCase<Unit, ChangeSecretQuestionUseCase.Params>(threadExecutor, postExecutionThread) {

    /**
     * Both Params fields must be non-null, or a !! throws NullPointerException. The map saves the
     * profile as a side effect before the Single emits.
     */
    override fun buildUseCase(params: Params?): Single<Unit> = repository.changeSecretQuestion(
        ACTION_ID, RequestData(params?.questionId!!, params.answer!!)
    )
        .map { ProfileStorage.setUserProfile(it.userProfile) }

    /**
     * Fields are nullable vars, so a Params can be changed after it is built.
     */
    data class Params(var questionId: String?, var answer: String?)

    data class RequestData(val secretQuestion: String, val secretAnswer: String)

    companion object {
        private const val ACTION_ID = "changeSecretQuestion"
    }
}
