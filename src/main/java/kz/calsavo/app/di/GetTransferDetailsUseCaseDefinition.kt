/*
 * Koin definition that builds a GetTransferDetailsUseCase over the TransfersRepository resolved
 * from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.details.GetTransferDetailsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetTransferDetailsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetTransferDetailsUseCase> {
  /**
   * Nothing is read from params, so the use case's only input is whatever TransfersRepository the
   * scope returns.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters) = GetTransferDetailsUseCase(scope.get(TransfersRepository::class, null, null))
}
