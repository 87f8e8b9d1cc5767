/*
 * Koin definition that builds a Confirm3dsTransferUseCase from the TransfersRepository found in
 * the resolving scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.TransfersRepository
import kz.calsavo.app.domain.transfers.confirm.Confirm3dsTransferUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object Confirm3dsTransferUseCaseDefinition : Function2<Scope, DefinitionParameters, Confirm3dsTransferUseCase> {
  /**
   * Each call constructs a new instance and ignores params. Koin throws if no TransfersRepository
   * can be resolved.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters) = Confirm3dsTransferUseCase(scope.get(TransfersRepository::class, null, null))
}
