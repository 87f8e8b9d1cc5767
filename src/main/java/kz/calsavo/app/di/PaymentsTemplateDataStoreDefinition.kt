/*
 * Supplies Koin with a PaymentsTemplateDataStore made by its no-argument constructor.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.storage.PaymentsTemplateDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentsTemplateDataStoreDefinition : (Scope, DefinitionParameters) -> PaymentsTemplateDataStore {
    /**
     * Each invoke yields a fresh store. Whether one shared instance is used depends on how the
     * definition is registered.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): PaymentsTemplateDataStore {
        return PaymentsTemplateDataStore()
    }
}
