/*
 * Builds a LoansOverviewViewModel for Koin from a caller-supplied String and three scope-resolved
 * use cases covering grace-period and monthly payments, active loans and the pending-installment
 * check.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.GetActiveLoansUseCase
import kz.calsavo.app.domain.products.loans.GetGracePeriodAndMonthlyPaymentsUseCase
import kz.calsavo.app.domain.products.loans.installment.CheckHasPendingInstallmentUseCase
import kz.calsavo.app.ui.products.loans.main.LoansOverviewViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoansOverviewViewModelDefinition: Function2<Scope, DefinitionParameters, LoansOverviewViewModel> {
  /**
   * Only the String is taken from the definition parameters; each use case is looked up
   * unqualified, in constructor order.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): LoansOverviewViewModel = LoansOverviewViewModel(parameters.component1<String>(), scope.get<GetGracePeriodAndMonthlyPaymentsUseCase>(null, null), scope.get<GetActiveLoansUseCase>(null, null), scope.get<CheckHasPendingInstallmentUseCase>(null, null))
}
