/*
 * Builds a SourceTransferProductsUseCaseSingle for Koin with the same ThreadExecutor,
 * PostExecutionThread and TransfersApi trio that GetTransferSourceProductUseCase uses, each
 * resolved from the scope by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCaseSingle
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SourceTransferProductsUseCaseSingleDefinition :
    Function2<Scope, DefinitionParameters, SourceTransferProductsUseCaseSingle> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SourceTransferProductsUseCaseSingle {
        // The arguments are positional, so keep this order aligned with the constructor, since all
        // three are resolved purely by their declared types.
        return SourceTransferProductsUseCaseSingle(
            scope.get<ThreadExecutor>(),
            scope.get<PostExecutionThread>(),
            scope.get<TransfersApi>()
        )
    }
}
