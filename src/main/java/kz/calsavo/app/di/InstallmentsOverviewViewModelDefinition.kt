/*
 * Builds an InstallmentsOverviewViewModel for Koin. The caller supplies an
 * InstallmentsOverviewModel as the first parameter, and the scope provides the use cases for
 * formalized installments and the pending-installment check.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.installment.CheckHasPendingInstallmentUseCase
import kz.calsavo.app.domain.products.loans.installment.GetFormalizedInstallmentsUseCase
import kz.calsavo.app.ui.products.loans.installment.overview.InstallmentsOverviewModel
import kz.calsavo.app.ui.products.loans.installment.overview.InstallmentsOverviewViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InstallmentsOverviewViewModelDefinition: Function2<Scope, DefinitionParameters, InstallmentsOverviewViewModel> {
  /**
   * Both use cases are resolved without a qualifier or parameters, and they are passed after the
   * model in the constructor's order.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): InstallmentsOverviewViewModel = InstallmentsOverviewViewModel(parameters.component1<InstallmentsOverviewModel>(), scope.get<GetFormalizedInstallmentsUseCase>(null, null),
      scope.get<CheckHasPendingInstallmentUseCase>(null, null))
}
