/*
 * Closed set of outcomes, so a when over HaveBalance and Success is exhaustive.
 */
package kz.calsavo.app.ui.closeCard.model

import kz.calsavo.app.core.utils.TextResource

sealed class CloseCardProcessingStatus {

    /**
     * The only outcome carrying alert text.
     */
    data class HaveBalance(
        val alertTitle: TextResource,
        val alertMessage: TextResource
    ) : CloseCardProcessingStatus()

    object Success : CloseCardProcessingStatus()
}
