/*
 * Models the stages of checking whether cards can be closed: a progress value while the check
 * runs, then either a plain success or a success that carries balance warnings.
 */
package kz.calsavo.app.domain.products

import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.entity.closeCard.CardToClose

sealed class CheckingCloseCardState {
    data class InProgress(val progress: Int) : CheckingCloseCardState()
    data class Success(val profileId: String, val cardsToClose: List<CardToClose>) :
        CheckingCloseCardState()

    /**
     * Carries the same profile id and cards as Success, plus a warning title and message to show
     * the user.
     */
    data class HaveBalance(
        val warningTitle: TextResource,
        val warningMessage: TextResource,
        val profileId: String,
        val cardsToClose: List<CardToClose>
    ) : CheckingCloseCardState()
}
