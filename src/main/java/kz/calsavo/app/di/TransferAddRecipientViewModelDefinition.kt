/*
 * Provides a Koin definition function that builds a TransferAddRecipientViewModel from the
 * GetTransferDestinationAccountUseCase and SaveTransferDestinationAccountUseCase resolved in the
 * given scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.add.viewmodel.TransferAddRecipientViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetTransferDestinationAccountUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SaveTransferDestinationAccountUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TransferAddRecipientViewModelDefinition : (Scope, DefinitionParameters) -> TransferAddRecipientViewModel {
  /**
   * The constructor takes the get use case first and the save use case second, so this argument
   * order must be kept.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters) =
    TransferAddRecipientViewModel(
      scope.get<GetTransferDestinationAccountUseCase>(),
      scope.get<SaveTransferDestinationAccountUseCase>()
    )
}
