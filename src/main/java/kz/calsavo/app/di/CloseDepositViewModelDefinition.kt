/*
 * Wires the deposit-closing view model with the statement use case and the OTP generator, both
 * looked up in the Koin scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.ui.products.close.currentAccount.usecase.CloseAccountStatementUseCase
import kz.calsavo.app.ui.products.close.deposit.CloseDepositViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CloseDepositViewModelDefinition :
    Function2<Scope, DefinitionParameters, CloseDepositViewModel> {
    /**
     * The arguments are positional, so their order must match the constructor: statement use case
     * first, then GenerateOtpUseCase.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CloseDepositViewModel =
        CloseDepositViewModel(
            scope.get<CloseAccountStatementUseCase>(),
            scope.get<GenerateOtpUseCase>(),
        )
}
