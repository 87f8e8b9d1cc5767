/*
 * Confirms a repayment by handing its params to ProductsApi.confirmRepayment and returning that
 * Completable. The CompletableUseCase base receives both executors and runs the call.
 */
package kz.calsavo.app.ui.products.settings.details.credit.repayment.usecase

import io.reactivex.Completable

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.CompletableUseCase

class ConfirmRepaymentUseCase(
    private val api: ProductsApi,
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread
) : CompletableUseCase<ConfirmRepaymentParams>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: ConfirmRepaymentParams?): Completable {
        // The !! throws a NullPointerException if the use case is run without params, so callers
        // must always supply them.
        return api.confirmRepayment(params!!)
    }
}
