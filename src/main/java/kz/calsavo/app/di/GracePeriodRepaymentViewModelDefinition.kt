/*
 * Builds a GracePeriodRepaymentViewModel for Koin by combining one caller-supplied value with four
 * scope dependencies: the GracePeriodRepaymentModel comes in as the first parameter, while the
 * product, overdue and balance use cases and a CoroutineContextProvider are resolved from the
 * scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.domain.products.GetProductsUseCase
import kz.calsavo.app.domain.products.loans.CheckHasOverdueAndAcceptanceTimeUseCase
import kz.calsavo.app.domain.products.loans.repayment.CheckRepaymentProductBalanceUseCase
import kz.calsavo.app.ui.products.loans.repayment.grace.GracePeriodRepaymentModel
import kz.calsavo.app.ui.products.loans.repayment.grace.GracePeriodRepaymentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GracePeriodRepaymentViewModelDefinition: Function2<Scope, DefinitionParameters, GracePeriodRepaymentViewModel> {
  /**
   * The arguments follow the constructor's order, so reordering the constructor means reordering
   * these lookups; each lookup passes no qualifier and no parameters.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): GracePeriodRepaymentViewModel = GracePeriodRepaymentViewModel(parameters.component1<GracePeriodRepaymentModel>(), scope.get<GetProductsUseCase>(null, null),
      scope.get<CoroutineContextProvider>(null, null), scope.get<CheckHasOverdueAndAcceptanceTimeUseCase>(null, null), scope.get<CheckRepaymentProductBalanceUseCase>(null, null)
      )
}
