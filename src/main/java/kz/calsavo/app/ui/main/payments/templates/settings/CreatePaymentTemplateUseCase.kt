/*
 * Builds the Completable that creates a payment template from the id and name in its params,
 * handing the executors to CompletableUseCase.
 */
package kz.calsavo.app.ui.main.payments.templates.settings

import io.reactivex.Completable
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.CompletableUseCase
import kz.calsavo.app.data.repository.PaymentsRepository

class CreatePaymentTemplateUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val paymentsRepository: PaymentsRepository
) : CompletableUseCase<CreatePaymentTemplateParams>(threadExecutor, postExecutionThread) {

    override fun buildUseCase(params: CreatePaymentTemplateParams?): Completable {
        // Null params give an already completed Completable, so nothing is created and no error is
        // raised.
        return params?.let { paymentsRepository.createPaymentTemplate(it.id, it.templateName) }
            ?: Completable.complete()
    }
}
