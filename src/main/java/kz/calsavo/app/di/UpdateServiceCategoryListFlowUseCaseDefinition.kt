/*
 * Koin definition that builds UpdateServiceCategoryListFlowUseCase over the
 * ServiceCategoryRepository found in the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.ServiceCategoryRepository
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.UpdateServiceCategoryListFlowUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UpdateServiceCategoryListFlowUseCaseDefinition :
  Function2<Scope, DefinitionParameters, UpdateServiceCategoryListFlowUseCase> {
  /**
   * The definition parameters are unused, and the repository is looked up by its explicit type
   * argument.
   */
  override fun invoke(
    scope: Scope,
    it: DefinitionParameters
  ): UpdateServiceCategoryListFlowUseCase =
    UpdateServiceCategoryListFlowUseCase(scope.get<ServiceCategoryRepository>())
}
