/*
 * Loads contacts page by page for Android paging, with pages numbered from 1 and the use case
 * called in a coroutine using the fixed query and country code. Each load posts Initial or Loading
 * to pagingState. It then posts Success after handing the items to the paging callback, or Error
 * when the use case returns Left or the coroutine throws. Loads run as children of a supervisor
 * job tied to the given scope's job. loadBefore loads nothing.
 */
package kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kz.calsavo.app.core.functional.Either
import kz.calsavo.app.core.paging.PagingState
import kz.calsavo.app.entity.transfer.TransferContactInfo
import kz.calsavo.app.ui.splitBill.usecase.GetAllContactsPagedUseCase
import timber.log.Timber

private const val PAGING_DEFAULT_PAGE = 1

internal class TransferContactDataSource(
    private val getAllContactsPagedUseCase: GetAllContactsPagedUseCase,
    private val query: String?,
    private val countryCode: String?,
    private val coroutineScope: CoroutineScope
) : PageKeyedDataSource<Int, TransferContactInfo>() {

    /**
     * Parented to the scope's Job, so cancelling the scope also cancels these loads; as a
     * supervisor, one failing load does not cancel its sibling loads.
     */
    private val supervisorJob: CompletableJob = SupervisorJob(coroutineScope.coroutineContext[Job])

    private val _pagingState = MutableLiveData<PagingState>()
    val pagingState: LiveData<PagingState> = _pagingState

    /**
     * A getter, so each launch gets a fresh handler that turns uncaught exceptions into an Error
     * state.
     */
    private val jobErrorHandler
        get() = CoroutineExceptionHandler { _, e ->
            Timber.e("An error happened: $e")
            _pagingState.postValue(PagingState.Error(e))
        }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, TransferContactInfo>
    ) {
        executeQuery(PAGING_DEFAULT_PAGE, params.requestedLoadSize, isInitialLoad = true) {
            // The first page has no previous key, and the next request asks for page 2.
            callback.onResult(it, null, PAGING_DEFAULT_PAGE + 1)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TransferContactInfo>) {
        executeQuery(params.key, params.requestedLoadSize, isInitialLoad = false) {
            // For example, after loading key 3 the next key handed to paging is 4.
            callback.onResult(it, params.key + 1)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TransferContactInfo>) {
        Timber.d("Load before")
    }

    override fun invalidate() {
        super.invalidate()
        // Cancels this source's in-flight queries while the supervisor job itself stays active.
        supervisorJob.cancelChildren()
    }

    private fun executeQuery(
        page: Int,
        pageSize: Int,
        isInitialLoad: Boolean,
        callback: (List<TransferContactInfo>) -> Unit
    ) {
        // postValue is used because paging may call the loads off the main thread.
        _pagingState.postValue(if (isInitialLoad) PagingState.Initial else PagingState.Loading)
        coroutineScope.launch(jobErrorHandler + supervisorJob) {
            val result = getAllContactsPagedUseCase(query, countryCode, page, pageSize)
            if (result is Either.Left) {
                if (result.a is Throwable) {
                    Timber.e(result.a as Throwable, "Either#onFailure called")
                }
                _pagingState.postValue(PagingState.Error(result.a as Throwable))
            }
            if (result is Either.Right) {
                // The items are passed to paging before Success is posted, so observers see
                // Success only after the data is delivered.
                callback(result.b)
                _pagingState.postValue(PagingState.Success)
            }
        }
    }

    fun refresh() {
        invalidate()
    }

}
