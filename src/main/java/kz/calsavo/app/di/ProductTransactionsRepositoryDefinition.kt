/*
 * Koin factory function mapping ProductTransactionsRepository to its implementation, constructed
 * with one dependency.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.data.repository.ProductTransactionsRepositoryImpl
import kz.calsavo.app.domain.repository.ProductTransactionsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ProductTransactionsRepositoryDefinition : Function2<Scope, DefinitionParameters, ProductTransactionsRepository> {
    /**
     * The products API comes from the ApiScope.DEFAULT binding, not the PCI one used for product
     * details; parameters passed at resolution are ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ProductTransactionsRepository = ProductTransactionsRepositoryImpl(
        productsApi = scope.get(named(ApiScope.DEFAULT))
    )
}
