/*
 * Supplies Koin with a ConfirmTransferViewModel whose nine collaborators are each resolved from
 * the calling scope by type when this definition is invoked. Nothing is taken from the definition
 * parameters, so every one of those types must already be resolvable from that scope.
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

internal object ConfirmTransferViewModelDefinition :
    Function2<Scope, DefinitionParameters, ConfirmTransferViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfirmTransferViewModel {
        // Arguments are passed by name, so their order here does not need to match the
        // constructor. Resolution runs top to bottom, and Koin aborts the whole construction at
        // the first type it cannot find, before any view model exists.
        return ConfirmTransferViewModel(
            confirmTransferUseCase = scope.get<ConfirmTransferUseCase>(),
            confirm3dsTransferUseCase = scope.get<Confirm3dsTransferUseCase>(),
            confirmTransferForGoldenCrownUseCase = scope.get<ConfirmTransferForGoldenCrownUseCase>(),
            confirmSmpTransferUseCase = scope.get<ConfirmSmpTransferUseCase>(),
            generateOtpUseCase = scope.get<GenerateOtpUseCase>(),
            putParesAndCvvUseCase = scope.get<PutParesAndCvvUseCase>(),
            getTransferReceiptUseCase = scope.get<GetTransferReceiptUseCase>(),
            transactionSecurityMethodUseCase = scope.get<SetTransactionSecurityMethodUseCase>(),
            putTemporaryCresUseCase = scope.get<PutTemporaryCresUseCase>()
        )
    }
}
