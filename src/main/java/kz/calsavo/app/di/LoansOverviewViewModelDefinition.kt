package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.GetActiveLoansUseCase
import kz.calsavo.app.domain.products.loans.GetGracePeriodAndMonthlyPaymentsUseCase
import kz.calsavo.app.domain.products.loans.installment.CheckHasPendingInstallmentUseCase
import kz.calsavo.app.ui.products.loans.main.LoansOverviewViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoansOverviewViewModelDefinition: Function2<Scope, DefinitionParameters, LoansOverviewViewModel> {
  /**
   * Position 0 must be a String. The three use cases are resolved without qualifier or parameters,
   * so each needs an unqualified binding.
   */
  override fun invoke(_scope: Scope, _param: DefinitionParameters): LoansOverviewViewModel = LoansOverviewViewModel(_param.component1<String>(), _scope.get<GetGracePeriodAndMonthlyPaymentsUseCase>(null, null), _scope.get<GetActiveLoansUseCase>(null, null), _scope.get<CheckHasPendingInstallmentUseCase>(null, null))
}
