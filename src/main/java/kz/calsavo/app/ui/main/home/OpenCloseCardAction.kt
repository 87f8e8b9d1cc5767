/*
 * Defines the actions the home screen can send for cards and accounts: open or close a card by
 * product id, close a current or deposit account with its currency and close type, or show an
 * error dialog with a title and message.
 */
package kz.calsavo.app.ui.main.home

import kz.calsavo.app.core.utils.TextResource
import kz.calsavo.app.domain.model.CloseAccountType

sealed class OpenCloseCardAction {
    data class OpenCloseCard(
        val productId: String,
        val externalId: String? = null,
        val accountId: String? = null
    ) : OpenCloseCardAction()

    data class CloseCurrentAccount(
        val productId: String,
        val accountNumber: String,
        val currency: String,
        val closeAccountType: CloseAccountType
    ) : OpenCloseCardAction()

    data class CloseDepositAccount(
        val iban: String,
        val currency: String,
        val closeAccountType: CloseAccountType
    ) : OpenCloseCardAction()

    data class ShowErrorDialog(
        val title: TextResource,
        val message: TextResource
    ) : OpenCloseCardAction()
}
