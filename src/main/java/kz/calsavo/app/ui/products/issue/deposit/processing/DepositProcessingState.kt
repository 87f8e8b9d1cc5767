/*
 * Lists the states the deposit processing screen can show: progress, success and timeout. There
 * are two error forms, and only the general one carries a retry action.
 */
package kz.calsavo.app.ui.products.issue.deposit.processing

import kz.calsavo.app.core.utils.TextResource

sealed class DepositProcessingState {
    data class InProgress(
        val progress: Int
    ) : DepositProcessingState()

    data class Error(
        val message: TextResource,
        val retryAction: () -> Unit
    ) : DepositProcessingState()

    data class AntHillError(
        val message: TextResource
    ) : DepositProcessingState()

    object Success : DepositProcessingState()

    object TimeOut : DepositProcessingState()
}
