/*
 * Makes an address the default by sending it back through changeUserAddress with isDefault set.
 */
package kz.calsavo.app.ui.main.profile.address.usecase

import io.reactivex.Completable
import kz.calsavo.app.api.UserApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.CompletableUseCase
import kz.calsavo.app.entity.Address

class SetDefaultAddressUseCase(
  threadExecutor: ThreadExecutor,
  postExecutionThread: PostExecutionThread,
  private val userApi: UserApi,
) : CompletableUseCase<Address>(threadExecutor, postExecutionThread) {

  override fun buildUseCase(params: Address?): Completable {
    return userApi.changeUserAddress(
      id = params!!.id!!,
      address = params.also { it.isDefault = true }
    )
  }

}
