/*
 * Creates a GetLoungeAirportsUseCase for Koin, resolving its one constructor argument by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.lounge.GetLoungeAirportsUseCase

import org.koin.core.definition.Definition

internal val GetLoungeAirportsUseCaseDefinition: Definition<GetLoungeAirportsUseCase> = {
    GetLoungeAirportsUseCase(get())
}
