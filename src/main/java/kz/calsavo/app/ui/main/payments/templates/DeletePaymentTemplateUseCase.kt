/*
 * Exposes PaymentsRepository.deletePaymentTemplate as a CompletableUseCase built with the given
 * thread executor and post-execution thread.
 */
package kz.calsavo.app.ui.main.payments.templates

import io.reactivex.Completable

import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.CompletableUseCase
import kz.calsavo.app.data.repository.PaymentsRepository

class DeletePaymentTemplateUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    val paymentsRepository: PaymentsRepository
) : CompletableUseCase<String>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: String?): Completable {
        // params must be non-null. A null value throws NullPointerException while building, before
        // any Completable exists.
        return paymentsRepository.deletePaymentTemplate(params!!)
    }
}
