/*
 * Provides the transactions screen with paged transaction items and a loading state, both driven
 * by one data source factory. transactions builds a paged LiveData from the factory. viewState
 * follows the data source the factory last published and maps its paging state onto
 * StatefulResource. reload passes the request on to the factory's refresh.
 */
package kz.calsavo.app.ui.products.loans.installment.after.transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import androidx.paging.toLiveData
import kz.calsavo.app.core.functional.StatefulResource
import kz.calsavo.app.core.paging.PagingDataSource
import kz.calsavo.app.core.paging.PagingDataSourceFactory
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.ui.products.loans.model.InstallmentAfterTransactionItem

class InstallmentAfterTransactionsViewModel(
  private val dataSourceFactory: PagingDataSourceFactory<Int, InstallmentAfterTransactionItem>
) : ViewModel() {

  val transactions: LiveData<PagedList<InstallmentAfterTransactionItem>> =
      dataSourceFactory.toLiveData(PagingDataSource.PagedConfig())

  /**
   * switchMap drops the state stream of the old source when a new source arrives, so states from a
   * replaced source stop showing. The cast expects every published source to be a
   * PagingDataSource.
   */
  val viewState: LiveData<StatefulResource<Unit>> =
      dataSourceFactory.sourceLiveData.switchMap {
        (it as PagingDataSource<Int, InstallmentAfterTransactionItem>)
            .pagingState.map { it.toStatefulResource() }
      }

  fun reload() = dataSourceFactory.refresh()

  /**
   * Success carries only Unit because the items arrive through transactions; Error keeps the
   * exception.
   */
  private fun PagingState.toStatefulResource(): StatefulResource<Unit> = when (this) {
    is PagingState.Initial -> StatefulResource.Initial
    is PagingState.Loading -> StatefulResource.Loading
    is PagingState.Success -> StatefulResource.Data(Unit)
    is PagingState.Error -> StatefulResource.Error(exception)
  }
}
