/*
 * Models each state of a statement download. The states without data are singletons typed Nothing,
 * and because T is covariant they fit any StatementState<T>. Only Success carries a payload.
 */
package kz.calsavo.app.ui.products.settings.details.statement

sealed class StatementState<out T : Any> {
    object RangeFailure : StatementState<Nothing>()
    object Loading : StatementState<Nothing>()
    object ExtractFailure : StatementState<Nothing>()
    class Success<out T : Any>(val data: T) : StatementState<T>()
    class Error(val throwable: Throwable) : StatementState<Nothing>()
}
