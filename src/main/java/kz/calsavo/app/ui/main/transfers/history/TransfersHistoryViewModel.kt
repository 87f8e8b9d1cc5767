/*
 * Feeds the transfers history screen with a paged list built from the data source factory and a
 * view state mapped from the current source's paging state. Loading starts as soon as the view
 * model is created.
 */
package kz.calsavo.app.ui.main.transfers.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.toLiveData
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingDataSourceFactory
import kz.calsavo.app.core.paging.PagingState

class TransfersHistoryViewModel(
    private val dataSourceFactory: PagingDataSourceFactory<Int, Any>,

    ) : ViewModel() {

    val transfers = dataSourceFactory.toLiveData(
        PagingDataSource.PagedConfig()
    )

    /**
     * switchMap follows the newest source the factory emits. After a refresh, the state therefore
     * comes from the new source and not from the discarded one.
     */
    val viewState = dataSourceFactory.sourceLiveData.switchMap { source ->
        source.pagingState.map { it.toStatefulResource() }
    }

    init {
        onTryAgain()
    }

    /**
     * Success carries no data of its own because the items arrive through transfers, so this
     * mapping only signals Data(Unit).
     */
    private fun PagingState.toStatefulResource(): StatefulResource<Unit> {
        return when (this) {
            is PagingState.Initial -> StatefulResource.Initial
            is PagingState.Loading -> StatefulResource.Loading
            is PagingState.Error -> StatefulResource.Error(this.exception)
            is PagingState.Success -> StatefulResource.Data(Unit)
        }
    }

    fun onTryAgain() {
        dataSourceFactory.initialRefresh()
    }

    fun onRefresh() {
        dataSourceFactory.refresh()
    }

}
