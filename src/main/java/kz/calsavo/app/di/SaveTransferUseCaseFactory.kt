/*
 * Creates a SaveTransferUseCase for Koin on top of the TransfersRepository held in the calling
 * scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.template.SaveTransferUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SaveTransferUseCaseFactory : (Scope, DefinitionParameters) -> SaveTransferUseCase {
    /**
     * No definition parameters are read, so callers need not pass any.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = SaveTransferUseCase(
        repository = scope.get<TransfersRepository>()
    )
}
