/*
 * Builds a new TransferContactDataSource whenever paging asks for one, using the current query and
 * country code, and publishes it through source. Changing the query or country code stores the new
 * value and refreshes the latest published source. Its invalidation makes paging call create again
 * with the new filter.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import kotlinx.coroutines.CoroutineScope
import kz.calsavo.app.entity.transfer.TransferContactInfo
import kz.calsavo.app.ui.splitBill.usecase.GetAllContactsPagedUseCase

internal class TransferContactDataSourceFactory(
    private val getAllContactsPagedUseCase: GetAllContactsPagedUseCase,
    private var countryCode: String? = null,
    query: String? = null,
    private val coroutineScope: CoroutineScope,
) : DataSource.Factory<Int, TransferContactInfo>() {

    var query: String? = query
        private set

    private val _source = MutableLiveData<TransferContactDataSource>()
    val source: LiveData<TransferContactDataSource> = _source

    override fun create(): DataSource<Int, TransferContactInfo> {
        val source = TransferContactDataSource(getAllContactsPagedUseCase, query, countryCode, coroutineScope)
        // postValue lets create run off the main thread, but source.value updates only later on
        // the main thread.
        _source.postValue(source)
        return source
    }

    fun updateQuery(query: String) {
        this.query = query
        // If no source has been delivered yet, nothing is refreshed, and the stored query is still
        // used by the next create.
        source.value?.refresh()
    }

    fun updateCountryCode(countryCode: String) {
        this.countryCode = countryCode
        source.value?.refresh()
    }

}
