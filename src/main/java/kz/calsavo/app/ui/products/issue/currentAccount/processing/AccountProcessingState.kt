/*
 * Models account-processing outcomes as a sealed hierarchy, so a when over them can cover every
 * case.
 */
package kz.calsavo.app.ui.products.issue.currentAccount.processing

import kz.calsavo.app.core.utils.TextResource

sealed class AccountProcessingState {
    data class InProgress(
        val progress: Int
    ) : AccountProcessingState()

    /**
     * Unlike AntHillError, this state carries a callback to invoke for a retry.
     */
    data class Error(
        val message: TextResource,
        val retryAction: () -> Unit
    ) : AccountProcessingState()

    data class AntHillError(
        val message: TextResource
    ) : AccountProcessingState()

    data class Success(
        val createdProductId: String?
    ) : AccountProcessingState()

    /**
     * A singleton state with no data of its own.
     */
    object TimeOut : AccountProcessingState()
}
