/*
 * Provides the transfers screen view model, which takes no dependencies, so the scope and
 * parameters are both unused.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.TransfersViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TransfersViewModelFactory : Function2<Scope, DefinitionParameters, TransfersViewModel> {
  override operator fun invoke(scope: Scope, params: DefinitionParameters): TransfersViewModel = TransfersViewModel()
}
