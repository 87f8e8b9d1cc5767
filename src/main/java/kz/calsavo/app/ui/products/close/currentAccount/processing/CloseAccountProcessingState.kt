/*
 * Lists each outcome the account-closing status screen can show: pending with progress, success,
 * time-out, or either error form.
 */
package kz.calsavo.app.ui.products.close.currentAccount.processing

sealed class CloseAccountProcessingState {

    data class InProgress(
        val progress: Int
    ) : CloseAccountProcessingState()

    object Success : CloseAccountProcessingState()

    data class Error(
        val title: String?,
        val message: String?,

        val isBalancePresence: Boolean
    ) : CloseAccountProcessingState()

    object TimeOut : CloseAccountProcessingState()

    data class AntHillError(
        val message: String?
    ) : CloseAccountProcessingState()

}
