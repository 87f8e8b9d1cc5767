/*
 * Koin definition factory for LoansHistoryViewModel, taking a String from the first definition
 * parameter and GetLoansHistoryUseCase from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.GetLoansHistoryUseCase
import kz.calsavo.app.ui.products.loans.history.LoansHistoryViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LaiLoansHistoryViewModel :
    Function2<Scope, DefinitionParameters, LoansHistoryViewModel> {
    /**
     * Callers must supply that String as the first parameter when requesting the view model.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = LoansHistoryViewModel(
        parameters.component1<String>(),
        scope.get<GetLoansHistoryUseCase>()
    )
}
