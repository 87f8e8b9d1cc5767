/*
 * Koin definition that produces a GetTransferDestinationProductUseCase backed by the
 * TransfersRepository resolved from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.GetTransferDestinationProductUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetTransferDestinationProductUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetTransferDestinationProductUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): GetTransferDestinationProductUseCase {
        // Only the repository is needed here. The definition parameters are never read, so callers
        // that pass parameters get exactly the same construction.
        return GetTransferDestinationProductUseCase(scope.get<TransfersRepository>())
    }
}
