/*
 * Pages through transfer history items for a search, asking the repository for one page at a time
 * filtered by the fixed date range and status given at construction. Both load methods run the
 * same query and report the outcome through the inherited _pagingState. On success they hand the
 * page's items and the computed next page to the paging callback. On failure they log the error
 * and post it instead, and the callback is not invoked.
 */
package kz.calsavo.app.ui.main.transfers.history.transfer.search.result.paging

import java.util.Date

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.entity.TransferStatus
import kz.calsavo.app.domain.transfers.history.TransfersHistory
import kz.calsavo.app.domain.transfers.history.TransfersHistoryItem

import timber.log.Timber

/**
 * Page numbers start at 1, so the first request asks for page 1.
 */
private const val INITIAL_PAGE = 1

class TransfersSearchResultDataSource(
        private val repository: TransfersRepository,
        private val fromDate: Date?,
        private val toDate: Date?,
        private val transferStatus: TransferStatus = TransferStatus.DONE,
        isInitialLoading: Boolean
) : PagingDataSource<Int, TransfersHistoryItem>(isInitialLoading) {

    override val initialPage: Int = INITIAL_PAGE

    override fun loadInitial(page: Int, pageSize: Int, callback: (List<TransfersHistoryItem>, Int?) -> Unit) {
        val either = repository.findListBy(page, pageSize, fromDate, toDate, transferStatus)
        if (either is Either.Right) {
            val nextPage: Int? = getNextPage(either.b, page)
            callback.invoke(either.b.historyItems, nextPage)
            _pagingState.postValue(PagingState.Success)
        }
        // On failure the callback is never called, so no items or next page are delivered for this
        // request.
        if (either is Either.Left) {
            Timber.e(either.a, "Either#onFailure called")
            _pagingState.postValue(PagingState.Error(either.a))
        }
    }

    override fun loadAfter(page: Int, pageSize: Int, callback: (List<TransfersHistoryItem>, Int?) -> Unit) {
        // Unlike loadInitial, this posts Loading before the repository call, so observers see a
        // loading state for each later page.
        _pagingState.postValue(PagingState.Loading)
        val either = repository.findListBy(page, pageSize, fromDate, toDate, transferStatus)
        if (either is Either.Right) {
            val nextPage: Int? = getNextPage(either.b, page)
            callback.invoke(either.b.historyItems, nextPage)
            _pagingState.postValue(PagingState.Success)
        }
        if (either is Either.Left) {
            Timber.e(either.a, "Either#onFailure called")
            _pagingState.postValue(PagingState.Error(either.a))
        }
    }

    // A page with fewer than 30 items is treated as the last one
    private fun getNextPage(response: TransfersHistory, page: Int): Int? {
        // For example, page 2 returning 30 items gives 3, while 12 items gives null and paging
        // stops. The check ignores pageSize.
        return if (response.historyItems.size < 30) null else page + 1
    }
}
