/*
 * A Koin definition for TopUpCardViewModel in which each of the three constructor arguments is
 * resolved separately from the scope by its parameter's type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.topup.TopUpCardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TopUpCardViewModelDefinition
    : Function2<Scope, DefinitionParameters, TopUpCardViewModel> {

  override fun invoke(
    scope: Scope,
    it: DefinitionParameters
  ): TopUpCardViewModel = TopUpCardViewModel(
    scope.get(),
    scope.get(),
    scope.get()
  )
}
