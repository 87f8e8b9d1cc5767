/*
 * Supplies the legacy template-saving view model with two save use cases and the template fetch
 * use case, each resolved by type from the Koin scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.template.FetchTransfersTemplatesUseCase
import kz.calsavo.app.domain.transfers.template.SaveGoldenCrownTransferUseCase
import kz.calsavo.app.domain.transfers.template.SaveTransferUseCaseV2
import kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation.LegacySaveTransferTemplatesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LegacySaveTransferTemplatesViewModelFactory : Function2<Scope, DefinitionParameters,
    LegacySaveTransferTemplatesViewModel> {
  /**
   * Params are ignored, and the three arguments are passed by position in constructor order.
   */
  override operator fun invoke(scope: Scope, params: DefinitionParameters): LegacySaveTransferTemplatesViewModel =
      LegacySaveTransferTemplatesViewModel(scope.get<SaveTransferUseCaseV2>(),
      scope.get<SaveGoldenCrownTransferUseCase>(), scope.get<FetchTransfersTemplatesUseCase>())
}
