/*
 * Holds the state of the transfer search results screen: a header model built once from the two
 * dates, a LiveData of paged transfers with a page size of 30, and a paging state.
 */
package kz.calsavo.app.ui.main.transfers.history.transfer.search.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import androidx.paging.toLiveData
import java.util.Date
import kz.calsavo.app.core.paging.PagingDataSourceFactory
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.domain.transfers.history.TransfersHistoryItem

class TransfersSearchResultViewModel(
    private val dataSourceFactory: PagingDataSourceFactory<Int, TransfersHistoryItem>,
    private val fromDate: Date?,
    private val toDate: Date?
) : ViewModel() {

    private val _model = MutableLiveData<TransfersSearchResultModel>()
    val model: LiveData<TransfersSearchResultModel> get() = _model

    /**
     * Kotlin runs initializers in declaration order, so the model is published before the paged
     * list is built.
     */
    init {
        initModel()
    }

    private val _transfers = dataSourceFactory.toLiveData(30)
    val transfers: LiveData<PagedList<TransfersHistoryItem>> get() = _transfers

    /**
     * switchMap subscribes to the pagingState of whichever data source the factory currently
     * publishes, so the state follows each newly published source.
     */
    val viewState: LiveData<PagingState> = dataSourceFactory.sourceLiveData.switchMap {
        it.pagingState
    }

    private fun initModel() {
        _model.value = TransfersSearchResultModel(
            fromDate, toDate
        )
    }

    fun onRefresh() {
        dataSourceFactory.refresh()
    }
}
