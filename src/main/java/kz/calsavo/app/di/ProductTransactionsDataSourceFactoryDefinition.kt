/*
 * Creates a ProductTransactionsDataSourceFactory for Koin from one dependency resolved out of the
 * scope; the caller's parameters are not used.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.paging.ProductTransactionsDataSourceFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProductTransactionsDataSourceFactoryDefinition :
    Function2<Scope, DefinitionParameters, ProductTransactionsDataSourceFactory> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ProductTransactionsDataSourceFactory {
        // The argument is positional, so the scope resolves it from the type of the constructor's
        // first parameter.
        return ProductTransactionsDataSourceFactory(
            scope.get()
        )
    }
}
