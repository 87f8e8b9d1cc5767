/*
 * Provides a second Koin definition function that builds a TransferAddRecipientViewModel from the
 * GetTransferDestinationAccountUseCase and SaveTransferDestinationAccountUseCase resolved in the
 * given scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.add.viewmodel.TransferAddRecipientViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetTransferDestinationAccountUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SaveTransferDestinationAccountUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TransferAddRecipientViewModelDefinition2 : (Scope, DefinitionParameters) -> TransferAddRecipientViewModel {
  /**
   * The get use case is passed first and the save use case second, matching the constructor's
   * parameter order.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters) =
    TransferAddRecipientViewModel(
      scope.get<GetTransferDestinationAccountUseCase>(),
      scope.get<SaveTransferDestinationAccountUseCase>()
    )
}
