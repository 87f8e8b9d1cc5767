/*
 * Koin definition that builds SyncPaymentProductsUseCase from the thread executor, the
 * post-execution thread and PaymentsApi, all taken from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.SyncPaymentProductsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SyncPaymentProductsUseCaseDefinition :
  Function2<Scope, DefinitionParameters, SyncPaymentProductsUseCase> {
  /**
   * The parameter named it is never read. The three dependencies are passed in constructor order,
   * each resolved by its explicit type argument.
   */
  override fun invoke(
      scope: Scope,
      it: DefinitionParameters
  ): SyncPaymentProductsUseCase =
      SyncPaymentProductsUseCase(
          scope.get<ThreadExecutor>(),
          scope.get<PostExecutionThread>(),
          scope.get<PaymentsApi>()
      )
}
