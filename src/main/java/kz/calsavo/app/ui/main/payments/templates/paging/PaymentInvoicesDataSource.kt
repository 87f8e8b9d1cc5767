/*
 * Loads payment invoices page by page for a paging list, with pages numbered from 1. loadInitial
 * and loadAfter behave the same way. Each posts Loading, then calls the repository synchronously.
 * On success it passes the items and page + 1 to the callback, then posts Success. On failure it
 * logs the error, posts Error and never invokes the callback.
 */
package kz.calsavo.app.ui.main.payments.templates.paging

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.entity.payment.PaymentInvoiceWithDetailsDTO
import timber.log.Timber

/**
 * With pages starting at 1, the first page maps to offset 0.
 */
private const val INITIAL_PAGE = 1

class PaymentInvoicesDataSource(
    private val repository: PaymentsRepository,
    isInitialLoading: Boolean
) : PagingDataSource<Int, Any>(isInitialLoading) {
    override val initialPage: Int = INITIAL_PAGE
    override fun loadInitial(page: Int, pageSize: Int, callback: (List<Any>, Int?) -> Unit) {
        _pagingState.postValue(PagingState.Loading)

        val paymentsInvoices: Either<Throwable, List<PaymentInvoiceWithDetailsDTO>> =
            repository.getPaymentsInvoices(page.dec().times(pageSize), pageSize)
        if (paymentsInvoices is Either.Right) {
            // The callback runs before Success is posted. The next key is page + 1 whatever the
            // list size.
            callback.invoke(paymentsInvoices.b, page.inc())
            _pagingState.postValue(PagingState.Success)
        }
        if (paymentsInvoices is Either.Left) {
            Timber.e(paymentsInvoices.a, "Either#onFailure called")
            _pagingState.postValue(PagingState.Error(paymentsInvoices.a))
        }
    }

    /**
     * Same steps as loadInitial, for pages after the first.
     */
    override fun loadAfter(page: Int, pageSize: Int, callback: (List<Any>, Int?) -> Unit) {
        _pagingState.postValue(PagingState.Loading)

        val paymentsInvoices: Either<Throwable, List<PaymentInvoiceWithDetailsDTO>> =
            repository.getPaymentsInvoices(page.dec().times(pageSize), pageSize)
        if (paymentsInvoices is Either.Right) {
            callback.invoke(paymentsInvoices.b, page.inc())
            _pagingState.postValue(PagingState.Success)
        }
        if (paymentsInvoices is Either.Left) {
            Timber.e(paymentsInvoices.a, "Either#onFailure called")
            _pagingState.postValue(PagingState.Error(paymentsInvoices.a))
        }
    }
}
