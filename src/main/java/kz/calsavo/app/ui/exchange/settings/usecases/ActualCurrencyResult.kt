/*
 * Carries the currency list, one string per currency, from ActualCurrencyUseCase.
 */
package kz.calsavo.app.ui.exchange.settings.usecases

data class ActualCurrencyResult(val actualCurrency: List<String>)
