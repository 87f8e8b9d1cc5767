/*
 * Builds a GetTransferSourceProductUseCase for Koin from three dependencies resolved from the
 * scope: a ThreadExecutor, a PostExecutionThread and the TransfersApi.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetTransferSourceProductUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetTransferSourceProductUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetTransferSourceProductUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetTransferSourceProductUseCase {
        // The arguments are positional and each is looked up by type, so this order has to follow
        // the constructor's parameter order whenever that constructor changes.
        return GetTransferSourceProductUseCase(
            scope.get<ThreadExecutor>(),
            scope.get<PostExecutionThread>(),
            scope.get<TransfersApi>()
        )
    }
}
