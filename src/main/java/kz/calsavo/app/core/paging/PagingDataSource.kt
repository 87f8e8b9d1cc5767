/*
 * Adapts the Paging library's page-keyed source to two forward-only loaders that subclasses
 * implement, each returning a list and the next page key, and exposes a LiveData loading state.
 */
package kz.calsavo.app.core.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList

abstract class PagingDataSource<KEY, T>(private val isInitialLoading: Boolean = false) : PageKeyedDataSource<KEY, T>() {

    companion object {
        const val FIRST_PAGE = 1
        const val PAGE_SIZE = 30
        const val PREFETCH_DISTANCE = 3

        /**
         * Sizes the first load like every later page, so the initial request also fetches 30
         * items.
         */
        fun PagedConfig(): PagedList.Config {
            return PagedList.Config.Builder()
                    .setPageSize(PAGE_SIZE)
                    .setPrefetchDistance(PREFETCH_DISTANCE)
                    .setInitialLoadSizeHint(PAGE_SIZE)
                    .setEnablePlaceholders(false)
                    .build()
        }
    }

    abstract val initialPage: KEY

    val _pagingState = MutableLiveData<PagingState>()
    val pagingState: LiveData<PagingState>
        get() = _pagingState

    override fun loadInitial(params: LoadInitialParams<KEY>,
                             callback: LoadInitialCallback<KEY, T>) {
        if (isInitialLoading) _pagingState.postValue(PagingState.Initial)
        // The previous key is always null, so the library never asks for earlier pages and
        // loadBefore can stay empty; a null next key ends paging.
        loadInitial(initialPage, PAGE_SIZE) { data, next ->
            callback.onResult(data, null, next)
        }
    }

    override fun loadBefore(params: LoadParams<KEY>, callback: LoadCallback<KEY, T>) {
        //ignore for this case
    }

    override fun loadAfter(params: LoadParams<KEY>, callback: LoadCallback<KEY, T>) {
        loadAfter(params.key, PAGE_SIZE) { data, next ->
            callback.onResult(data, next)
        }
    }

    /**
     * Invalidating makes the owning factory create a fresh source, which starts again from
     * initialPage.
     */
    fun refresh() = invalidate()

    abstract fun loadInitial(page: KEY, pageSize: Int, callback: (List<T>, KEY?) -> Unit)

    abstract fun loadAfter(page: KEY, pageSize: Int, callback: (List<T>, KEY?) -> Unit)
}
