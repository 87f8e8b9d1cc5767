/*
 * Builds an AddedPassesUseCase for Koin, resolving its one constructor argument by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.lounge.AddedPassesUseCase

import org.koin.core.definition.Definition

internal val AddedPassesUseCaseDefinition: Definition<AddedPassesUseCase> = {
    AddedPassesUseCase(get())
}
