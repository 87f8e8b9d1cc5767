/*
 * Creates a fresh ProductsDataStore with no dependencies, using neither the scope nor the
 * definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.storage.ProductsDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProductsDataStoreDefinition : Function2<Scope, DefinitionParameters, ProductsDataStore> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProductsDataStore {
        return ProductsDataStore()
    }
}
