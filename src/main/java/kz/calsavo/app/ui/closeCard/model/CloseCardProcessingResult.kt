/*
 * Pairs one processing status with the screen data it accompanies.
 */
package kz.calsavo.app.ui.closeCard.model

data class CloseCardProcessingResult(
    val closeCardStatus: CloseCardProcessingStatus,
    val closeCardConfirmScreenData: CloseCardConfirmScreenData
)
