/*
 * Gives the paging framework a lambda that builds a fresh TransfersHistoryDataSource on the shared
 * repository, passing along the factory's current isInitialLoading flag.
 */
package kz.calsavo.app.ui.main.transfers.history.paging

import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingDataSourceFactory
import kz.calsavo.app.domain.repository.TransfersRepository

class TransfersHistoryDataSourceFactory(
    private val repository: TransfersRepository
) : PagingDataSourceFactory<Int, Any>() {

    override fun getNewDataSource(): () -> PagingDataSource<Int, Any> = {
        TransfersHistoryDataSource(repository, isInitialLoading)
    }
}
