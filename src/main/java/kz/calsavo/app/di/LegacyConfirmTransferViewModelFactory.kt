/*
 * Builds the legacy confirmation view model from six use cases looked up by type in a Koin scope,
 * in the shape of a Koin definition so it can be registered directly. Unlike the newer
 * confirmation factory, it supplies no 3DS, SMP or temporary CRes use cases.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.transfers.confirm.ConfirmTransferForGoldenCrownUseCase
import kz.calsavo.app.domain.transfers.confirm.ConfirmTransferUseCase
import kz.calsavo.app.domain.transfers.receipt.GetTransferReceiptUseCase
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.PutParesAndCvvUseCase
import kz.calsavo.app.ui.main.profile.usecase.SetTransactionSecurityMethodUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.legacyConfirmation.LegacyConfirmTransferViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LegacyConfirmTransferViewModelFactory : Function2<Scope, DefinitionParameters, LegacyConfirmTransferViewModel> {
  /**
   * The definition parameters are not read, so any values passed at injection time are dropped.
   */
  override operator fun invoke(
    scope: Scope,
    params: DefinitionParameters,
  ): LegacyConfirmTransferViewModel = LegacyConfirmTransferViewModel(scope.get<ConfirmTransferUseCase>(),
      scope.get<ConfirmTransferForGoldenCrownUseCase>(), scope.get<GenerateOtpUseCase>(),
      scope.get<PutParesAndCvvUseCase>(), scope.get<GetTransferReceiptUseCase>(),
      scope.get<SetTransactionSecurityMethodUseCase>())
}
