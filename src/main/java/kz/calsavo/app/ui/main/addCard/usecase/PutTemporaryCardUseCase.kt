/*
 * Sends temporary card details through ProductsApi and returns the resulting Single of
 * PutTemporaryCardResponse. The thread executor and post-execution thread go straight to the
 * SingleUseCase base class.
 */
package kz.calsavo.app.ui.main.addCard.usecase

import io.reactivex.Single
import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase

class PutTemporaryCardUseCase constructor(
  threadExecutor: ThreadExecutor,
  postExecutionThread: PostExecutionThread,
  private val pciApi: ProductsApi
) : SingleUseCase<PutTemporaryCardResponse, PutTemporaryCardParams>(threadExecutor, postExecutionThread) {

  override fun buildUseCase(params: PutTemporaryCardParams?): Single<PutTemporaryCardResponse> {
    // params must not be null: a null throws NullPointerException while the Single is being built,
    // before any request is made.
    return pciApi
      .putTemporaryCard(params!!)
  }
}
