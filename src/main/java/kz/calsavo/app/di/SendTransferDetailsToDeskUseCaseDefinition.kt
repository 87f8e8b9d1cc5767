/*
 * Builds a SendTransferDetailsToDeskUseCase for Koin, supplying its single constructor argument
 * through a type-inferred get() on the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.SendTransferDetailsToDeskUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.SendTransferDetailsToDeskUseCaseDefinition(definitionParameters: DefinitionParameters): SendTransferDetailsToDeskUseCase =
    SendTransferDetailsToDeskUseCase(
        get()
    )
