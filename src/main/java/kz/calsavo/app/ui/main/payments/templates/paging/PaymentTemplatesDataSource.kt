/*
 * Loads a combined invoices-and-templates payload on an IO coroutine and flattens it into one
 * mixed list for paging. loadInitial and loadAfter both hand off to loadData. loadData collects a
 * repository flow and, for each emission, passes the assembled list and page + 1 to the callback.
 * Flow errors post Error without calling the callback. cancelCoroutineJobs stops in-flight loads
 * by cancelling the executor's scope.
 */
package kz.calsavo.app.ui.main.payments.templates.paging

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kz.calsavo.app.R
import kz.calsavo.app.core.executor.IOCoroutineExecutor
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.data.repository.PaymentsRepository
import kz.calsavo.app.entity.payment.LabelItem
import kz.calsavo.app.entity.payment.PaymentInvoiceAndTemplateDTO
import kz.calsavo.app.entity.payment.ShowMoreItem

private const val INITIAL_PAGE = 1

/**
 * Number of invoices the first page is meant to show; any count above it is summarised by a
 * ShowMoreItem.
 */
private const val MAX_INVOICE_ITEMS_ON_MAIN_PAGE = 4

class PaymentTemplatesDataSource(
    internal val repository: PaymentsRepository,
    private val ioCoroutineExecutor: IOCoroutineExecutor,
    isInitialLoading: Boolean
) : PagingDataSource<Int, Any>(isInitialLoading) {

    override val initialPage: Int = INITIAL_PAGE

    override fun loadInitial(page: Int, pageSize: Int, callback: (List<Any>, Int?) -> Unit) {
        loadData(page, pageSize, callback)
    }

    override fun loadAfter(page: Int, pageSize: Int, callback: (List<Any>, Int?) -> Unit) {
        loadData(page, pageSize, callback)
    }

    private fun loadData(page: Int, pageSize: Int, callback: (List<Any>, Int?) -> Unit) {
        ioCoroutineExecutor.doWork {
            // The first page posts no Loading state here, only later pages do.
            if (page != INITIAL_PAGE) _pagingState.postValue(PagingState.Loading)
            // Offset is (page - 1) * pageSize, so page 2 with pageSize 10 starts at 10.
            repository.getPaymentsInvoicesAndTemplatesInitial(
                page.dec().times(pageSize), pageSize
            )
                .catch { throwable -> _pagingState.postValue(PagingState.Error(throwable)) }
                .collect { paymentInvoiceAndTemplateDTO ->
                    callback.invoke(assembleList(paymentInvoiceAndTemplateDTO, page), page.inc())
                    // Runs once per emission, so a flow that emits twice calls the callback twice
                    // with the same next key.
                    _pagingState.postValue(PagingState.Success)
                }
        }
    }

    // On the first page invoices go under their own header (with a "show more" item when
    // there are too many); templates follow, headed only on the first page.
    internal fun assembleList(
        paymentInvoiceAndTemplateDTO: PaymentInvoiceAndTemplateDTO,
        page: Int
    ): MutableList<Any> {
        val assembledList = mutableListOf<Any>()
        val isInitialPage = page == INITIAL_PAGE
        if (isInitialPage && paymentInvoiceAndTemplateDTO.invoices.isNotEmpty()) {
            assembledList.add(LabelItem(R.string.to_pay))
            assembledList.addAll(paymentInvoiceAndTemplateDTO.invoices)
        }
        if (isInitialPage && paymentInvoiceAndTemplateDTO.invoicesTotalCount > MAX_INVOICE_ITEMS_ON_MAIN_PAGE) {
            // For invoicesTotalCount 7 this adds ShowMoreItem(3), the invoices beyond the first
            // four.
            assembledList.add(ShowMoreItem((paymentInvoiceAndTemplateDTO.invoicesTotalCount - MAX_INVOICE_ITEMS_ON_MAIN_PAGE)))
        }
        if (paymentInvoiceAndTemplateDTO.templates.isNotEmpty()) {
            // Later pages append templates with no header, continuing the first page's section.
            if (isInitialPage) assembledList.add(LabelItem(R.string.payment_favorites))
            assembledList.addAll(paymentInvoiceAndTemplateDTO.templates)
        }
        return assembledList
    }

    fun cancelCoroutineJobs() {
        // Cancels the executor's whole viewModelScope, so coroutines started there afterwards are
        // cancelled at once.
        ioCoroutineExecutor.viewModelScope.cancel()
    }
}
