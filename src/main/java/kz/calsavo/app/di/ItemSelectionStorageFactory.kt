/*
 * Gives Koin a new ItemSelectionStorage each time this definition runs.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.exchange.bids.my.pager.adapter.ItemSelectionStorage
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ItemSelectionStorageFactory :
        Function2<Scope, DefinitionParameters, ItemSelectionStorage> {
    /**
     * Neither the scope nor the parameters are consulted; the storage is built with no arguments.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ItemSelectionStorage =
            ItemSelectionStorage()
}
