/*
 * Builds PaymentTemplatesDataSource instances on demand and keeps the most recent one.
 * onViewModelCleared uses it to cancel that source's coroutines.
 */
package kz.calsavo.app.ui.main.payments.templates.paging

import kz.calsavo.app.core.executor.IOCoroutineExecutor
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingDataSourceFactory
import kz.calsavo.app.data.repository.PaymentsRepository

class PaymentTemplatesDataSourceFactory(
    private val paymentsRepository: PaymentsRepository,
    private val ioCoroutineExecutor: IOCoroutineExecutor
) : PagingDataSourceFactory<Int, Any>() {
    /**
     * Holds only the last source built; each new build replaces it.
     */
    private var paymentTemplatesDataSource: PaymentTemplatesDataSource? = null

    override fun getNewDataSource(): () -> PagingDataSource<Int, Any> {
        return {
            PaymentTemplatesDataSource(
                paymentsRepository,
                ioCoroutineExecutor, isInitialLoading
            ).also { paymentTemplatesDataSource = it }
        }
    }

    /**
     * Does nothing if no source has been built yet.
     */
    fun onViewModelCleared() {
        paymentTemplatesDataSource?.cancelCoroutineJobs()
    }
}
