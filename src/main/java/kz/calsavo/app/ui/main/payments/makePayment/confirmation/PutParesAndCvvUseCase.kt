/*
 * Wraps PciApi.putParesAndCvv as a Completable use case and passes the given executors to the
 * CompletableUseCase base.
 */
package kz.calsavo.app.ui.main.payments.makePayment.confirmation

import io.reactivex.Completable

import kz.calsavo.app.api.PciApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.CompletableUseCase

class PutParesAndCvvUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val api: PciApi
) : CompletableUseCase<PutParesAndCvvParams>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: PutParesAndCvvParams?): Completable {
        // Params must not be null; a null value throws here before any request is made.
        return api.putParesAndCvv(params!!)
    }
}
