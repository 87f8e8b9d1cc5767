/*
 * Builds the transfer confirmation view model by looking up each of its nine use cases by type in
 * a Koin scope. The object has the Scope-plus-parameters-to-instance shape Koin uses for a
 * definition, so it can be registered where a definition lambda is expected, and each call
 * resolves its dependencies from the given scope and returns a new view model.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.tokenization.PutTemporaryCresUseCase
import kz.calsavo.app.domain.transfers.confirm.Confirm3dsTransferUseCase
import kz.calsavo.app.domain.transfers.confirm.ConfirmTransferForGoldenCrownUseCase
import kz.calsavo.app.domain.transfers.confirm.ConfirmTransferUseCase
import kz.calsavo.app.domain.transfers.receipt.GetTransferReceiptUseCase
import kz.calsavo.app.ui.main.payments.makePayment.confirmation.PutParesAndCvvUseCase
import kz.calsavo.app.ui.main.profile.usecase.SetTransactionSecurityMethodUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.confirmation.ConfirmTransferViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.ConfirmSmpTransferUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfirmTransferViewModelFactory : Function2<Scope, DefinitionParameters,
    ConfirmTransferViewModel> {
  /**
   * The parameters are ignored. Arguments are passed by position in the view model's constructor
   * order, and any type with no definition in the scope makes its get call fail before the view
   * model is built.
   */
  override operator fun invoke(
    scope: Scope,
    params: DefinitionParameters,
  ): ConfirmTransferViewModel = ConfirmTransferViewModel(scope.get<ConfirmTransferUseCase>(),
      scope.get<Confirm3dsTransferUseCase>(), scope.get<ConfirmTransferForGoldenCrownUseCase>(),
      scope.get<ConfirmSmpTransferUseCase>(), scope.get<GenerateOtpUseCase>(),
      scope.get<PutParesAndCvvUseCase>(), scope.get<GetTransferReceiptUseCase>(),
      scope.get<SetTransactionSecurityMethodUseCase>(), scope.get<PutTemporaryCresUseCase>())
}
