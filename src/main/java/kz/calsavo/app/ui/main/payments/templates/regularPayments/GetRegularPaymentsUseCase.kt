/*
 * Fetches the regular payments for the string passed as params from PaymentsApi and, on success,
 * caches the list in RegularPaymentsStorage before subscribers receive it; SingleUseCase is given
 * the two thread executors.
 */
package kz.calsavo.app.ui.main.payments.templates.regularPayments

import io.reactivex.Single

import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.core.interactor.SingleUseCase
import kz.calsavo.app.entity.payment.RegularPayment


class GetRegularPaymentsUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: PostExecutionThread,
    private val paymentsApi: PaymentsApi
) : SingleUseCase<List<RegularPayment>, String>(threadExecutor, postExecutionThread) {

    /**
     * params must be non-null, since a null value throws here before any request is built.
     */
    override fun buildUseCase(params: String?): Single<List<RegularPayment>> =
        paymentsApi.getRegularPayments(params!!)
            .doOnSuccess { regularPayments -> RegularPaymentsStorage.setRegularPayments(regularPayments) }
}
