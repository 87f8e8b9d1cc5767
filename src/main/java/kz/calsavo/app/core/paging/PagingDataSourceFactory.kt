/*
 * Creates a new paging source each time the library asks and publishes it through LiveData, so
 * refresh calls reach whichever source is current.
 */
package kz.calsavo.app.core.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

abstract class PagingDataSourceFactory<PAGE, T> : DataSource.Factory<PAGE, T>() {

    val sourceLiveData = MutableLiveData<PagingDataSource<PAGE, T>>()
    /**
     * initialRefresh sets this true and refresh sets it false just before the current source is
     * invalidated.
     */
    protected var isInitialLoading = true

    override fun create(): DataSource<PAGE, T> {
        val source = getNewDataSource()()
        sourceLiveData.postValue(source)
        return source
    }

    abstract fun getNewDataSource(): () -> PagingDataSource<PAGE, T>

    fun initialRefresh() {
        isInitialLoading = true
        sourceLiveData.value?.refresh()
    }

    fun refresh() {
        isInitialLoading = false
        sourceLiveData.value?.refresh()
    }

}
