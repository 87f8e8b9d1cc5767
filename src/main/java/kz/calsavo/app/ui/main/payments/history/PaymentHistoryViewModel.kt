/*
 * Exposes payment history as paged LiveData built from a data source factory, together with a
 * screen state derived from paging progress. The switchMap follows whichever data source the
 * factory last published in sourceLiveData, so states from replaced sources stop reaching the
 * screen. The fragment observes both streams and uses the two methods for pull-to-refresh and
 * error retry.
 */
package kz.calsavo.app.ui.main.payments.history

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import androidx.paging.toLiveData
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.ui.main.payments.history.paging.PaymentsHistoryDataSourceFactory

class PaymentHistoryViewModel(
    private val dataSourceFactory: PaymentsHistoryDataSourceFactory
) : ViewModel() {

    // region Fields
    val payments: LiveData<PagedList<Parcelable>> =
        dataSourceFactory.toLiveData(PagingDataSource.PagedConfig())

    /**
     * Maps each paging state one-to-one; for example, PagingState.Error carrying an exception
     * becomes StatefulResource.Error with that same exception.
     */
    val viewState: LiveData<StatefulResource<Unit>> =
        dataSourceFactory.sourceLiveData.switchMap { dataSource ->
            dataSource.pagingState.map { pagingState ->
                pagingState.toStatefulResource()
            }
        }
    // endregion

    // region Public Methods
    fun onTryAgain() = dataSourceFactory.initialRefresh()

    /**
     * Swipe refresh and Refreshable.refreshFragment land here, while the error layout's retry goes
     * to onTryAgain.
     */
    fun onRefresh() = dataSourceFactory.refresh()
    // endregion

    // region Private Methods
    private fun PagingState.toStatefulResource(): StatefulResource<Unit> = when (this) {
        is PagingState.Initial -> StatefulResource.Initial
        is PagingState.Loading -> StatefulResource.Loading
        is PagingState.Error -> StatefulResource.Error(exception)
        is PagingState.Success -> StatefulResource.Data(Unit)
    }
    // endregion

}
