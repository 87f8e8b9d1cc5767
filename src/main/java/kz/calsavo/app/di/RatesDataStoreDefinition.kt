/*
 * Provides a Koin definition function that builds a RatesDataStore, which needs nothing from the
 * scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.storage.RatesDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RatesDataStoreDefinition : (Scope, DefinitionParameters) -> RatesDataStore {
  override fun invoke(scope: Scope, params: DefinitionParameters) =
    RatesDataStore()
}
