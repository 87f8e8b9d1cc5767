/*
 * Exposes a paged list of payment history search results and a single load-state stream, both
 * driven by one data source factory. A search stores its date range on the factory and then asks
 * the factory for an initial refresh. onTryAgain repeats that request with the dates already
 * stored, and onRefresh calls the factory's refresh instead.
 */
package kz.calsavo.app.ui.main.payments.history.payment.search

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import androidx.paging.toLiveData
import java.util.Date
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.ui.main.payments.history.paging.PaymentsHistorySearchDataSourceFactory

class PaymentsSearchViewModel(
    private val paymentsHistorySearchDataSourceFactory: PaymentsHistorySearchDataSourceFactory
) : ViewModel() {

    /**
     * switchMap drops the previous data source's pagingState whenever the factory publishes a new
     * source, so this event only ever reflects the current source.
     */
    val paymentsSearchEvent: LiveData<StatefulResource<Unit>> = paymentsHistorySearchDataSourceFactory.sourceLiveData
        .switchMap { dataSource ->
            dataSource.pagingState.map { pagingState ->
                pagingState.toStatefulResource()
            }
        }

    val paymentsSearchLiveData: LiveData<PagedList<Parcelable>> = paymentsHistorySearchDataSourceFactory.toLiveData(
        PagingDataSource.PagedConfig()
    )

    /**
     * Success carries Unit because the loaded items themselves arrive through
     * paymentsSearchLiveData, not through this state.
     */
    private fun PagingState.toStatefulResource(): StatefulResource<Unit> = when (this) {
        is PagingState.Initial -> StatefulResource.Initial
        is PagingState.Loading -> StatefulResource.Loading
        is PagingState.Success -> StatefulResource.Data(Unit)
        is PagingState.Error -> StatefulResource.Error(exception)
    }

    fun search(from: Date, to: Date) {
        // Both dates are assigned before onTryAgain, so the factory already holds the new range
        // when the refresh is requested.
        paymentsHistorySearchDataSourceFactory.dateFrom = from
        paymentsHistorySearchDataSourceFactory.dateTo = to
        onTryAgain()
    }

    fun onTryAgain() = paymentsHistorySearchDataSourceFactory.initialRefresh()

    fun onRefresh() = paymentsHistorySearchDataSourceFactory.refresh()
}
