/*
 * Builds the exchange settings view model from four use cases resolved from the Koin scope. It
 * pairs UserAccountsExchangeUseCase with SetUserAccountsExchangeUseCase, alongside the
 * actual-currency and actual-account use cases.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.exchange.settings.ExchangeSettingsViewModel
import kz.calsavo.app.ui.exchange.settings.usecases.ActualAccountUseCase
import kz.calsavo.app.ui.exchange.settings.usecases.ActualCurrencyUseCase
import kz.calsavo.app.ui.exchange.settings.usecases.SetUserAccountsExchangeUseCase
import kz.calsavo.app.ui.exchange.settings.usecases.UserAccountsExchangeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExchangeSettingsViewModelProvider :
    Function2<Scope, DefinitionParameters, ExchangeSettingsViewModel> {
    /**
     * If any of the four types has no Koin definition, get throws and the settings view model is
     * never built.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ExchangeSettingsViewModel(
        scope.get<ActualCurrencyUseCase>(),
        scope.get<UserAccountsExchangeUseCase>(),
        scope.get<SetUserAccountsExchangeUseCase>(),
        scope.get<ActualAccountUseCase>(),
    )
}
