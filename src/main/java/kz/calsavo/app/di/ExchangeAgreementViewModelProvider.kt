/*
 * Builds the agreement screen's view model from three dependencies taken from the Koin scope: the
 * agreement read and write use cases and GenerateOtpUseCase.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.ui.exchange.agreement.ExchangeAgreementViewModel
import kz.calsavo.app.ui.exchange.agreement.usecases.GetAgreementUseCase
import kz.calsavo.app.ui.exchange.agreement.usecases.SetAgreementUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExchangeAgreementViewModelProvider :
    Function2<Scope, DefinitionParameters, ExchangeAgreementViewModel> {
    /**
     * The three argument types differ, so a reordered constructor fails to compile here instead of
     * being wired wrongly at runtime.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ExchangeAgreementViewModel(
        scope.get<GetAgreementUseCase>(),
        scope.get<SetAgreementUseCase>(),
        scope.get<GenerateOtpUseCase>()
    )
}
