/*
 * Builds a PrepareGoldenCrownTransferUseCase for Koin, taking its only constructor argument from
 * the scope by type without reading any caller-supplied parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.goldenCrown.PrepareGoldenCrownTransferUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PrepareGoldenCrownTransferUseCaseDefinition
    : Function2<Scope, DefinitionParameters, PrepareGoldenCrownTransferUseCase> {

  override fun invoke(
    scope: Scope,
    it: DefinitionParameters
  ): PrepareGoldenCrownTransferUseCase =
    PrepareGoldenCrownTransferUseCase(scope.get())
}
