/*
 * Builds a UsedPassesUseCase for Koin, resolving its one constructor argument by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.lounge.UsedPassesUseCase

import org.koin.core.definition.Definition

internal val UsedPassesUseCaseDefinition: Definition<UsedPassesUseCase> = {
    UsedPassesUseCase(get())
}
