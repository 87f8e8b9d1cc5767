/*
 * Builds an InstallmentAfterTransactionsViewModel whose only dependency is a paging data source
 * factory, which is itself resolved with the card external id the caller passed in.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.loans.installment.after.transactions.InstallmentAfterTransactionsViewModel
import kz.calsavo.app.ui.products.loans.installment.after.transactions.paging.InstallmentAfterTransactionsDataSourceFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object InstallmentAfterTransactionsViewModelDefinition: Function2<Scope, DefinitionParameters, InstallmentAfterTransactionsViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): InstallmentAfterTransactionsViewModel {
    // The first caller parameter is read into a local so the lambda below can capture it.
    val cardExternalId: String = parameters.component1()
    // A fresh parametersOf holder hands cardExternalId on to the factory's own definition as that
    // definition's first parameter.
    return InstallmentAfterTransactionsViewModel(scope.get<InstallmentAfterTransactionsDataSourceFactory>(parameters = {
        parametersOf(cardExternalId)
    }))
  }
}
