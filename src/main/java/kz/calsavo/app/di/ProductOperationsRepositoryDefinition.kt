/*
 * Koin factory function that builds the product operations repository from the Android application
 * context and the default products API.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.data.repository.ProductOperationsRepositoryImpl
import kz.calsavo.app.domain.repository.ProductOperationsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ProductOperationsRepositoryDefinition : Function2<Scope, DefinitionParameters, ProductOperationsRepository> {
    /**
     * androidContext() reads the context registered when Koin was started and throws if none was
     * provided; parameters are unused.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ProductOperationsRepository = ProductOperationsRepositoryImpl(
        context = scope.androidContext(),
        productsApi = scope.get(named(ApiScope.DEFAULT))
    )
}
