/*
 * Failure carrying a close-card status plus a title and message for display, thrown by the
 * card-closing flow.
 */
package kz.calsavo.app.domain.products

import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.data.remote.model.closeCard.CloseCardStatus

data class CloseCardException(
    val status: CloseCardStatus,
    val errorTitle: TextResource,
    val errorMessage: TextResource
) : Throwable()
