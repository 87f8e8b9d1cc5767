/*
 * Koin definition that builds InstallmentAfterTransactionsDataSourceFactory from a caller-supplied
 * String and one dependency resolved from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.loans.installment.after.transactions.paging.InstallmentAfterTransactionsDataSourceFactory

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InstallmentAfterTransactionsDataSourceFactoryDefinition : Function2<Scope, DefinitionParameters, InstallmentAfterTransactionsDataSourceFactory> {
    /**
     * The first injection parameter is read as a String and must be supplied by the caller.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): InstallmentAfterTransactionsDataSourceFactory =
        InstallmentAfterTransactionsDataSourceFactory(
            params.get<String>(0),
            scope.get()
        )
}
