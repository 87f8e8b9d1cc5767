/*
 * Builds a CardInfoByBinUseCase for Koin, taking its single constructor argument from the current
 * scope by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.CardInfoByBinUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.CardInfoByBinUseCaseDefinition(definitionParameters: DefinitionParameters): CardInfoByBinUseCase =
    CardInfoByBinUseCase(
        get()
    )
