/*
 * Koin definition that constructs a ConfirmTransferUseCase wired to the TransfersRepository
 * resolved from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.confirm.ConfirmTransferUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfirmTransferUseCaseDefinition : Function2<Scope, DefinitionParameters, ConfirmTransferUseCase> {
  /**
   * The caller's definition parameters are ignored, and only the scope supplies the repository, so
   * no per-call arguments reach the use case.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters) = ConfirmTransferUseCase(scope.get(TransfersRepository::class, null, null))
}
