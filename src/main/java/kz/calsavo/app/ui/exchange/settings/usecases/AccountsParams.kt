/*
 * Pairs an account code with a currency; SetUserAccountsExchangeUseCase turns each pair into one
 * JSON entry.
 */
package kz.calsavo.app.ui.exchange.settings.usecases

data class AccountsParams(
    val code: String,
    val currency: String
)
