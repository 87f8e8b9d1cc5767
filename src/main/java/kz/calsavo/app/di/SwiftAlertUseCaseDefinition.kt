/*
 * Koin definition that builds a SwiftAlertUseCase from the TransfersApi resolved from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.domain.transfers.template.SwiftAlertUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SwiftAlertUseCaseDefinition : Function2<Scope, DefinitionParameters, SwiftAlertUseCase> {
  /**
   * TransfersMainViewModelDefinition requests this type from the scope as one of its four
   * dependencies.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters) = SwiftAlertUseCase(scope.get(TransfersApi::class, null, null))
}
