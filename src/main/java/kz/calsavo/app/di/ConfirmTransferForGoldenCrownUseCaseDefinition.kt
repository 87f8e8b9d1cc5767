/*
 * Koin definition that builds a ConfirmTransferForGoldenCrownUseCase around the
 * TransfersRepository resolved from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.confirm.ConfirmTransferForGoldenCrownUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfirmTransferForGoldenCrownUseCaseDefinition : Function2<Scope, DefinitionParameters, ConfirmTransferForGoldenCrownUseCase> {
  /**
   * A null qualifier and null parameters make Koin pick the unnamed TransfersRepository
   * definition. The caller's params are not forwarded.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters) = ConfirmTransferForGoldenCrownUseCase(scope.get(TransfersRepository::class, null, null))
}
