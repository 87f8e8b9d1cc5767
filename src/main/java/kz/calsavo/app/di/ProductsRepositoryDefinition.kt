/*
 * Koin factory function assembling ProductsRepositoryImpl from the Android context, the default
 * products API, a data store, a DAO, a coroutine context provider and a token provider.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.data.repository.ProductsRepositoryImpl
import kz.calsavo.app.domain.repository.ProductsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ProductsRepositoryDefinition : Function2<Scope, DefinitionParameters, ProductsRepository> {
    /**
     * Only the API lookup is qualified; the other five dependencies resolve by type, and any
     * missing one makes resolution fail.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ProductsRepository = ProductsRepositoryImpl(
        context = scope.androidContext(),
        productsApi = scope.get(named(ApiScope.DEFAULT)),
        productsDataStore = scope.get(),
        productsDao = scope.get(),
        coroutineContextProvider = scope.get(),
        tokenProvider = scope.get()
    )
}
