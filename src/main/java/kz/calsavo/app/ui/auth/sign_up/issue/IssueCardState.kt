/*
 * Closed set of card-issuing states: a failure with or without a retry callback, a progress value,
 * or the issued card's identifiers.
 */
package kz.calsavo.app.ui.auth.sign_up.issue

import kz.calsavo.app.core.utils.TextResource

internal sealed class IssueCardState {
    data class Error(val message: TextResource, val retryAction: () -> Unit) : IssueCardState()
    data class AntHillError(val message: TextResource) : IssueCardState()
    data class InProgress(val progress: Int) : IssueCardState()
    data class Success(val cardExternalId: String, val cardIban: String) : IssueCardState()
}
