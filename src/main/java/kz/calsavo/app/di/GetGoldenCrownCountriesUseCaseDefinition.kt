/*
 * Builds a GetGoldenCrownCountriesUseCase for Koin; its sole constructor argument comes from the
 * scope by type, and creation fails if no definition provides it.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownCountriesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetGoldenCrownCountriesUseCaseDefinition
    : Function2<Scope, DefinitionParameters, GetGoldenCrownCountriesUseCase> {

  override fun invoke(
    scope: Scope,
    it: DefinitionParameters
  ): GetGoldenCrownCountriesUseCase =
    GetGoldenCrownCountriesUseCase(scope.get())
}
