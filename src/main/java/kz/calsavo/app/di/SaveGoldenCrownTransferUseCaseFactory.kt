/*
 * Creates a SaveGoldenCrownTransferUseCase for Koin, backed by the TransfersRepository from the
 * calling scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.template.SaveGoldenCrownTransferUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for SaveGoldenCrownTransferUseCase.
 */
internal object SaveGoldenCrownTransferUseCaseFactory : (Scope, DefinitionParameters) -> SaveGoldenCrownTransferUseCase {
    /**
     * Caller parameters are ignored, and only the repository is passed, by name.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = SaveGoldenCrownTransferUseCase(
        repository = scope.get<TransfersRepository>()
    )
}
