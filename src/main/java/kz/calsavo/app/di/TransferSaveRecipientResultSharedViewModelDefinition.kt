/*
 * Provides a Koin definition function that builds a TransferSaveRecipientResultSharedViewModel,
 * which takes no dependencies, so the scope is not consulted.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.add.viewmodel.TransferSaveRecipientResultSharedViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TransferSaveRecipientResultSharedViewModelDefinition :
  (Scope, DefinitionParameters) -> TransferSaveRecipientResultSharedViewModel {
  override fun invoke(scope: Scope, params: DefinitionParameters) =
    TransferSaveRecipientResultSharedViewModel()
}
