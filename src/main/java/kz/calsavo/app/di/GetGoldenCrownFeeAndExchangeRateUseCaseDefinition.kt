/*
 * A Koin definition for GetGoldenCrownFeeAndExchangeRateUseCase that passes one scope-resolved
 * dependency, found by the constructor parameter's type, and takes nothing from the caller's
 * parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownFeeAndExchangeRateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetGoldenCrownFeeAndExchangeRateUseCaseDefinition
    : Function2<Scope, DefinitionParameters, GetGoldenCrownFeeAndExchangeRateUseCase> {

  override fun invoke(
    scope: Scope,
    it: DefinitionParameters
  ): GetGoldenCrownFeeAndExchangeRateUseCase =
    GetGoldenCrownFeeAndExchangeRateUseCase(scope.get())
}
