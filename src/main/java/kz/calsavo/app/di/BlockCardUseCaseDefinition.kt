/*
 * Koin definition that builds a BlockCardUseCase from one dependency resolved by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.BlockCardUseCase

import org.koin.core.definition.Definition

internal val BlockCardUseCaseDefinition: Definition<BlockCardUseCase> = {
    BlockCardUseCase(
        get()
    )
}
