/*
 * Models the three kinds of rows in the exchange settings list; account and step value are mutable
 * so the adapter can update them in place.
 */
package kz.calsavo.app.ui.exchange.settings

import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchange

sealed class ExchangeSettingsView {
    class TitleView(val title: String?) : ExchangeSettingsView()
    class AccountView(val currency: String, var account: UserAccountsExchange?) : ExchangeSettingsView()
    class StepView(val nameFinancialInstrument: String, var stepValue: Double) : ExchangeSettingsView()
}
