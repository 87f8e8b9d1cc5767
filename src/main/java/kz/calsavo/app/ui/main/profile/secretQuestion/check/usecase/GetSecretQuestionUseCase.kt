/*
 * Requests a login's secret question from UserApi as an RxJava Single; the SingleUseCase base
 * takes both executors, and this class supplies only the request.
 */
package kz.calsavo.app.ui.main.profile.secretQuestion.check.usecase

import io.reactivex.Single

import kz.calsavo.app.api.UserApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

class GetSecretQuestionUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val userApi: UserApi
) : SingleUseCase<SecretQuestionResponse, String>(threadExecutor, postExecutionThread) {

    /**
     * A null params is rendered as the text "null" by the string template, so the request still
     * goes out with that login.
     */
    override fun buildUseCase(params: String?): Single<SecretQuestionResponse> {
        // The login is prefixed with the channel it was registered through
        return userApi.getSecretQuestion("MOBILE:$params")
    }
}
