/*
 * Assembles the SMP transfer view model from four use cases looked up in a Koin scope. The source
 * products use case type it resolves is the same one the phone transfer factory uses.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.MakeTransferSmpViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.CheckSmpDestinationProductUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.GetSmpRecipientsUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.PrepareSmpTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MakeTransferSmpViewModelFactory : Function2<Scope, DefinitionParameters,
    MakeTransferSmpViewModel> {
  /**
   * Params are unused, and the scope must hold definitions for all four types, passed in the view
   * model's constructor order.
   */
  override operator fun invoke(
    scope: Scope,
    params: DefinitionParameters,
  ): MakeTransferSmpViewModel = MakeTransferSmpViewModel(scope.get<SourceTransferProductsUseCase>(),
      scope.get<PrepareSmpTransferUseCase>(), scope.get<GetSmpRecipientsUseCase>(),
      scope.get<CheckSmpDestinationProductUseCase>())
}
