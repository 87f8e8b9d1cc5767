/*
 * Outcome of saving exchange accounts: a numeric code and an optional, nullable message.
 */
package kz.calsavo.app.ui.exchange.settings.usecases

data class SetAccountsResult(
    val resultCode: Int,
    val resultMessage: String?
)
