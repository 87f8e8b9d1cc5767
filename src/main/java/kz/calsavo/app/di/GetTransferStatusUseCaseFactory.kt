/*
 * Gives Koin a GetTransferStatusUseCase wrapping the TransfersRepository found in the calling
 * scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.ui.main.transfers.status.GetTransferStatusUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetTransferStatusUseCaseFactory : (Scope, DefinitionParameters) -> GetTransferStatusUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetTransferStatusUseCase {
        // The repository is resolved on every invoke call, and definition parameters play no part.
        return GetTransferStatusUseCase(scope.get<TransfersRepository>())
    }
}
