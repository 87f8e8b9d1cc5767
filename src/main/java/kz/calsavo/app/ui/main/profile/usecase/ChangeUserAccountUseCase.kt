/*
 * Sends the chosen DefaultAccount to UserApi as an RxJava Completable; the CompletableUseCase base
 * receives the executors.
 */
package kz.calsavo.app.ui.main.profile.usecase

import io.reactivex.Completable

import kz.calsavo.app.api.UserApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.CompletableUseCase
import kz.calsavo.app.entity.DefaultAccount

class ChangeUserAccountUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val userApi: UserApi
) : CompletableUseCase<DefaultAccount>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: DefaultAccount?): Completable {
        // params must be set: a null throws NullPointerException while the Completable is being
        // built.
        return userApi.changeUserAccount(params!!)
    }
}
