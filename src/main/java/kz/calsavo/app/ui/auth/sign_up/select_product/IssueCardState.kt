/*
 * Models card issuance as loading, pending, success, in progress with a progress value, or an
 * error that carries its throwable.
 */
package kz.calsavo.app.ui.auth.sign_up.select_product

sealed class IssueCardState {
    object Loading: IssueCardState()
    object Pending: IssueCardState()
    object Success: IssueCardState()
    data class InProgress(val progress: Int): IssueCardState()
    data class Error(val throwable: Throwable): IssueCardState()
}
