/*
 * Builds a SourceTransferProductsUseCase for Koin from the scope's TransfersApi alone.
 * MakeTransferCardViewModelDefinition resolves this type, whereas the Single variant defined
 * separately also takes executor dependencies.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SourceTransferProductsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, SourceTransferProductsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SourceTransferProductsUseCase {
        return SourceTransferProductsUseCase(scope.get<TransfersApi>())
    }
}
