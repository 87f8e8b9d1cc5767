/*
 * Builds a CheckDailyPaymentCountLimitUseCase for Koin from a thread executor, a post-execution
 * thread and the payments API, each resolved by type from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.PaymentsApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.main.payments.makePayment.service.category.usecase.CheckDailyPaymentCountLimitUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CheckDailyPaymentCountLimitUseCaseDefinition :
  Function2<Scope, DefinitionParameters, CheckDailyPaymentCountLimitUseCase> {
  override fun invoke(
    scope: Scope,
    it: DefinitionParameters
  ): CheckDailyPaymentCountLimitUseCase =
    CheckDailyPaymentCountLimitUseCase(
      scope.get<ThreadExecutor>(),
      scope.get<PostExecutionThread>(),
      scope.get<PaymentsApi>()
    )
}
