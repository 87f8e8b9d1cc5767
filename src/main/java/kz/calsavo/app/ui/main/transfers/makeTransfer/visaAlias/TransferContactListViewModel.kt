/*
 * Holds the paged contact list for the contact sheet. A single TransferContactDataSourceFactory,
 * bound to viewModelScope, feeds both the PagedList LiveData and the paging state, and search text
 * and the country code are passed on to it.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.entity.transfer.TransferContactInfo
import kz.calsavo.app.ui.splitBill.usecase.GetAllContactsPagedUseCase

private const val PAGING_ITEMS_SIZE = 100
private const val PAGING_PREFETCH_DISTANCE = 30

class TransferContactListViewModel(
    getAllContactsPagedUseCase: GetAllContactsPagedUseCase
) : ViewModel() {

    private val dataSource: TransferContactDataSourceFactory =
        TransferContactDataSourceFactory(getAllContactsPagedUseCase, coroutineScope = viewModelScope)

    /**
     * switchMap follows the pagingState of whichever source the factory currently exposes.
     */
    val pagingState: LiveData<PagingState> = dataSource.source.switchMap { it.pagingState }

    val contacts: LiveData<PagedList<TransferContactInfo>> =
        LivePagedListBuilder(dataSource, getPagedListConfig()).build()

    /**
     * Pages of 100 without placeholders; the next page is requested once scrolling comes within 30
     * items of the loaded end.
     */
    private fun getPagedListConfig(): PagedList.Config {
        return PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(PAGING_ITEMS_SIZE)
            .setInitialLoadSizeHint(PAGING_ITEMS_SIZE)
            .setPrefetchDistance(PAGING_PREFETCH_DISTANCE)
            .build()
    }

    fun searchContact(query: String?) {
        val searchQuery: String = query?.trim().orEmpty()
        // Null or blank input is ignored, so clearing the field keeps the previous query, and a
        // trimmed query equal to the current one, e.g. "ab " after "ab", returns without calling
        // updateQuery.
        if (query != null && searchQuery.isNotEmpty()) {
            if (dataSource.query.orEmpty() == searchQuery) return
            dataSource.updateQuery(searchQuery)
        }
    }

    fun setCountryCode(countryCode: String) {
        dataSource.updateCountryCode(countryCode)
    }
}
