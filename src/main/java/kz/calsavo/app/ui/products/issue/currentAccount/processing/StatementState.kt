/*
 * Statement loading states. Covariant T lets the Nothing-typed objects stand for any
 * StatementState<T>.
 */
package kz.calsavo.app.ui.products.issue.currentAccount.processing

sealed class StatementState<out T> {

    object Loading : StatementState<Nothing>()

    object ExtractFailure : StatementState<Nothing>()

    class Success<out T>(val data: T) : StatementState<T>()

    class Error(val throwable: Throwable) : StatementState<Nothing>()
}
