/*
 * Sends changes to an existing address through UserApi as a Completable, with scheduling left to
 * the CompletableUseCase base, which gets both executors.
 */
package kz.calsavo.app.ui.main.profile.address.usecase

import io.reactivex.Completable
import kz.calsavo.app.api.UserApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.CompletableUseCase
import kz.calsavo.app.entity.Address

class ChangeAddressUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: UserApi,
) : CompletableUseCase<Address>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: Address?): Completable {
        // Both params and its id must be non-null, or a NullPointerException is thrown when the
        // Completable is built.
        return api.changeUserAddress(params!!.id!!, params)
    }

}
