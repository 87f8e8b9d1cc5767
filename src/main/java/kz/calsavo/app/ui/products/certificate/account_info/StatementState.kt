/*
 * Holds one of four outcomes of a statement load; out T lets the Nothing-typed objects stand in
 * for any StatementState<T>.
 */
package kz.calsavo.app.ui.products.certificate.account_info

sealed class StatementState<out T> {
    object Loading : StatementState<Nothing>()
    class Success<T>(val data: T) : StatementState<T>()
    class Error(val throwable: Throwable) : StatementState<Nothing>()
    object ExtractFailure : StatementState<Nothing>()
}
