/*
 * Creates the view model for the deposit-closing info screen, with the
 * CloseAccountStatementUseCase taken from the Koin scope as its only dependency.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.close.currentAccount.usecase.CloseAccountStatementUseCase
import kz.calsavo.app.ui.products.close.deposit.CloseDepositInfoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CloseDepositInfoViewModelDefinition :
    Function2<Scope, DefinitionParameters, CloseDepositInfoViewModel> {
    /**
     * Each call builds a fresh instance, and definition parameters are not consulted.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CloseDepositInfoViewModel =
        CloseDepositInfoViewModel(
            scope.get<CloseAccountStatementUseCase>(),
        )
}
