/*
 * Builds the confirmation-flow template view model from the same three use case types that the
 * legacy template factory resolves from the Koin scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.template.FetchTransfersTemplatesUseCase
import kz.calsavo.app.domain.transfers.template.SaveGoldenCrownTransferUseCase
import kz.calsavo.app.domain.transfers.template.SaveTransferUseCaseV2
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.SaveTransferTemplatesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SaveTransferTemplatesViewModelFactory : Function2<Scope, DefinitionParameters,
    SaveTransferTemplatesViewModel> {
  /**
   * Runtime parameters are not read, and the arguments follow constructor order.
   */
  override operator fun invoke(
    scope: Scope,
    params: DefinitionParameters,
  ): SaveTransferTemplatesViewModel = SaveTransferTemplatesViewModel(scope.get<SaveTransferUseCaseV2>(),
      scope.get<SaveGoldenCrownTransferUseCase>(), scope.get<FetchTransfersTemplatesUseCase>())
}
