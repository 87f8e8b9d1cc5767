/*
 * Creates paging data sources for transfer search results, holding the repository, date range and
 * status so that every source it creates runs the same filtered query.
 */
package kz.calsavo.app.ui.main.transfers.history.transfer.search.result.paging

import java.util.Date

import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingDataSourceFactory
import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.entity.TransferStatus
import kz.calsavo.app.domain.transfers.history.TransfersHistoryItem

class TransfersSearchResultDataSourceFactory(
        private val repository: TransfersRepository,
        private val fromDate: Date?,
        private val toDate: Date?,
        private val transferStatus: TransferStatus = TransferStatus.DONE
) : PagingDataSourceFactory<Int, TransfersHistoryItem>() {

    /**
     * Each call of the returned lambda builds a fresh source. isInitialLoading is read when the
     * lambda runs, not when getNewDataSource is called.
     */
    override fun getNewDataSource(): () -> PagingDataSource<Int, TransfersHistoryItem> = {
        TransfersSearchResultDataSource(repository, fromDate, toDate, transferStatus,
                isInitialLoading)
    }
}
