package kz.calsavo.app.ui.main.payments.templates.paging

import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingDataSourceFactory
import kz.calsavo.app.data.repository.PaymentsRepository

class PaymentInvoicesDataSourceFactory(
    private val repository: PaymentsRepository
) : PagingDataSourceFactory<Int, Any>() {
    /**
     * Returns a lambda, so each call builds a fresh source and reads isInitialLoading at that
     * moment.
     */
    override fun getNewDataSource(): () -> PagingDataSource<Int, Any> {
        return {
            PaymentInvoicesDataSource(repository, isInitialLoading = isInitialLoading)
        }
    }
}
