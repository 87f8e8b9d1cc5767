/*
 * Gives Koin a TransactionsPeriodViewModel whose only dependency, a
 * GetTransactionsByPeriodUseCase, is resolved from the requesting scope each time the definition
 * is invoked.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.transaction.period.GetTransactionsByPeriodUseCase
import kz.calsavo.app.ui.products.transaction.period.TransactionsPeriodViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TransactionsPeriodViewModelDefinition : Function2<Scope, DefinitionParameters, TransactionsPeriodViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) =
            TransactionsPeriodViewModel(
                    scope.get<GetTransactionsByPeriodUseCase>()
            )
}
