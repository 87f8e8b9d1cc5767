/*
 * Koin definition that builds an InvoiceBadgeNotSeenCountStorage around one dependency taken from
 * the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.storage.InvoiceBadgeNotSeenCountStorage
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InvoiceBadgeNotSeenCountStorageDefinition : Function2<Scope, DefinitionParameters, InvoiceBadgeNotSeenCountStorage> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InvoiceBadgeNotSeenCountStorage {
        // The argument's type is inferred from the constructor parameter, and it is looked up with
        // no qualifier and no definition parameters.
        return InvoiceBadgeNotSeenCountStorage(
            scope.get(qualifier = null, parameters = null)
        )
    }
}
