/*
 * Builds a ConfirmInstallmentRepaymentViewModel for Koin by combining the caller's
 * ConfirmInstallmentRepaymentModel with a CreateRepaymentUseCase looked up in the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.CreateRepaymentUseCase
import kz.calsavo.app.ui.products.loans.repayment.installment.confirm.ConfirmInstallmentRepaymentModel
import kz.calsavo.app.ui.products.loans.repayment.installment.confirm.ConfirmInstallmentRepaymentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfirmInstallmentRepaymentViewModelDefinition: Function2<Scope, DefinitionParameters, ConfirmInstallmentRepaymentViewModel> {
  /**
   * The caller supplies the model as the first parameter, and the use case is resolved with no
   * qualifier and no extra parameters.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfirmInstallmentRepaymentViewModel =
      ConfirmInstallmentRepaymentViewModel(parameters.component1<ConfirmInstallmentRepaymentModel>(), scope.get<CreateRepaymentUseCase>(null, null))
}
