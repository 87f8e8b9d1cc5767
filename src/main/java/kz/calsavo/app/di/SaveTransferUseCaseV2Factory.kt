/*
 * Creates a SaveTransferUseCaseV2 for Koin, handing it the TransfersRepository resolved from the
 * calling scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.template.SaveTransferUseCaseV2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for SaveTransferUseCaseV2.
 */
internal object SaveTransferUseCaseV2Factory : (Scope, DefinitionParameters) -> SaveTransferUseCaseV2 {
    /**
     * This is the same wiring as SaveTransferUseCaseFactory, and caller parameters are not read.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = SaveTransferUseCaseV2(
        repository = scope.get<TransfersRepository>()
    )
}
