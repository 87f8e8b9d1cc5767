/*
 * Loading states a paging source can report, with Error carrying its cause.
 */
package kz.calsavo.app.core.paging

sealed class PagingState {
    object Initial : PagingState()
    object Loading : PagingState()
    data class Error(val exception: Throwable) : PagingState()
    object Success : PagingState()
}
