/*
 * Fetches the list of secret questions from the registry API as a single RxJava result, run
 * through the SingleUseCase base with the given thread executor and post-execution thread.
 */
package kz.calsavo.app.ui.main.profile.secretQuestion.change.usecase

import io.reactivex.Single
import kz.calsavo.app.api.RegistryApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.entity.SecretQuestion

class GetSecretQuestionsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val registryApi: RegistryApi
) : SingleUseCase<List<SecretQuestion>, Any>(threadExecutor, postExecutionThread) {

    /**
     * Params are ignored; every call returns the full list.
     */
    override fun buildUseCase(params: Any?): Single<List<SecretQuestion>> =
        registryApi.getSecretQuestions()


}
