/*
 * Supplies Koin with a TransferDestinationProfileData built by its no-argument constructor, so
 * each call of this definition draws nothing from the scope or parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferDestinationProfileData
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransferDestinationProfileDataDefinition
  : Function2<Scope, DefinitionParameters, TransferDestinationProfileData> {

  override fun invoke(
    scope: Scope,
    it: DefinitionParameters
  ): TransferDestinationProfileData = TransferDestinationProfileData()
}
