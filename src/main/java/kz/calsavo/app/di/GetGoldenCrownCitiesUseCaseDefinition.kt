/*
 * A Koin definition producing a GetGoldenCrownCitiesUseCase, with its one dependency resolved from
 * the scope by the type the constructor expects.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownCitiesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetGoldenCrownCitiesUseCaseDefinition
    : Function2<Scope, DefinitionParameters, GetGoldenCrownCitiesUseCase> {

  override fun invoke(
    scope: Scope,
    it: DefinitionParameters
  ): GetGoldenCrownCitiesUseCase =
    GetGoldenCrownCitiesUseCase(scope.get())
}
