/*
 * Builds a Completable that asks UserApi to create an address, passing both executors on to the
 * CompletableUseCase base.
 */
package kz.calsavo.app.ui.main.profile.address.usecase

import io.reactivex.Completable
import kz.calsavo.app.api.UserApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.CompletableUseCase
import kz.calsavo.app.entity.Address

class CreateAddressUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: UserApi
) : CompletableUseCase<Address>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: Address?): Completable {
        // Unlike the change and set-default use cases, params is not null-checked here, so a null
        // address is passed on to createUserAddress.
        return api.createUserAddress(params)
    }
}
