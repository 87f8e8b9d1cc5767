/*
 * Koin factory function binding ProductDetailsRepository to its implementation, backed by a
 * products API instance.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.data.repository.ProductDetailsRepositoryImpl
import kz.calsavo.app.domain.repository.ProductDetailsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ProductDetailsRepositoryDefinition : Function2<Scope, DefinitionParameters, ProductDetailsRepository> {
    /**
     * Unlike every other products API lookup here, this uses the ApiScope.PCI qualifier and so
     * receives a separately registered API instance.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ProductDetailsRepository = ProductDetailsRepositoryImpl(
        productsApi = scope.get(named(ApiScope.PCI))
    )
}
