/*
 * Builds a Completable that deletes a user address, identified by a string id, through UserApi.
 */
package kz.calsavo.app.ui.main.profile.address.usecase

import io.reactivex.Completable
import kz.calsavo.app.api.UserApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.CompletableUseCase

class DeleteUserAddressUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val userApi: UserApi,
) : CompletableUseCase<String>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: String?): Completable {
        // A null id throws NullPointerException here, before the API call is made.
        return userApi.deleteUserAddress(params!!)
    }

}
