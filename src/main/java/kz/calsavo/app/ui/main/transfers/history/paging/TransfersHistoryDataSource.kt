/*
 * Loads transfer history from the repository one page at a time and passes each page to the paging
 * callback as a flat list of history items and date headers, together with the key of the next
 * page. Both load methods handle the repository's Either the same way: on Right they deliver the
 * data and then post Success to _pagingState, and on Left they post Error. Only loadAfter posts
 * Loading before its request.
 */
package kz.calsavo.app.ui.main.transfers.history.paging

import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.core.utils.DateUtils
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.history.TransfersHistory

import timber.log.Timber

private const val INITIAL_PAGE = 1

class TransfersHistoryDataSource(
    private val repository: TransfersRepository,
    isInitialLoading: Boolean
) : PagingDataSource<Int, Any>(isInitialLoading) {

    override val initialPage: Int = INITIAL_PAGE

    override fun loadInitial(
        page: Int,
        pageSize: Int,
        callback: (List<Any>, Int?) -> Unit
    ) {
        repository.findListBy(page = page, pageSize = pageSize).apply {
            if (this is Either.Right) {
                // Page 3 holding 30 items yields 4; page 3 holding 12 items yields null.
                val nextPage = b.getNextPage(requestedPage = page)

                callback(b.getGroupedByDateList(), nextPage)
                _pagingState.postValue(PagingState.Success)
            }
            if (this is Either.Left) {
                // Only Throwable failures are logged, but Error is posted for any Left value.
                if (a is Throwable) Timber.e(a, "Either#onFailure called")
                _pagingState.postValue(PagingState.Error(a))
            }
        }
    }

    override fun loadAfter(
        page: Int,
        pageSize: Int,
        callback: (List<Any>, Int?) -> Unit
    ) {
        _pagingState.postValue(PagingState.Loading)

        repository.findListBy(page = page, pageSize = pageSize).apply {
            if (this is Either.Right) {
                val nextPage = b.getNextPage(requestedPage = page)

                callback(b.getGroupedByDateList(), nextPage)
                _pagingState.postValue(PagingState.Success)
            }
            if (this is Either.Left) {
                if (a is Throwable) Timber.e(a, "Either#onFailure called")
                _pagingState.postValue(PagingState.Error(a))
            }
        }
    }

    // A page shorter than 30 items is the last one
    private fun TransfersHistory.getNextPage(requestedPage: Int): Int? {
        if (historyItems.size < 30) return null
        return requestedPage + 1
    }

    // Items grouped by day, each day's items sorted by time and followed by the day itself, then the whole list reversed
    private fun TransfersHistory.getGroupedByDateList(): List<Any> = historyItems
        .groupBy {
            with(DateUtils) { it.createdAt.removeTime() }
        }
        .toSortedMap()
        .flatMap { (date, items) ->
            mutableListOf<Any>().apply {
                items.sortedBy { it.createdAt }.let { addAll(it) }
                // Each page is grouped on its own, and because the date is added after its items,
                // reversing puts it first. For example, Mon items 9:00 and 10:00 with Tue 8:00
                // flatten to [9:00, 10:00, Mon, 8:00, Tue] and reverse to [Tue, 8:00, Mon, 10:00,
                // 9:00].
                add(date)
            }
        }
        .reversed()
}
