/*
 * Creates a TransfersHistoryViewModel for Koin, giving it the TransfersHistoryDataSourceFactory
 * resolved from the scope. Because lookup uses the exact requested type, the factory must be
 * registered under, or bound to, that class.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.history.TransfersHistoryViewModel
import kz.calsavo.app.ui.main.transfers.history.paging.TransfersHistoryDataSourceFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransfersHistoryViewModelDefinition :
    Function2<Scope, DefinitionParameters, TransfersHistoryViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TransfersHistoryViewModel {
        // Resolved by the concrete factory type, passed as the generic paging factory
        return TransfersHistoryViewModel(scope.get<TransfersHistoryDataSourceFactory>())
    }
}
