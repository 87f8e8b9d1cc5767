/*
 * Produces an SmpReverseTransactionViewModel for Koin from the SMPDetailsToReverseUseCase and
 * PrepareSmpTransferUseCase resolved in the caller's scope. It mirrors
 * ReverseTransactionViewModelDefinition but uses the SMP-specific use cases in their place.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.reverse.SMPDetailsToReverseUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.smp.usecase.PrepareSmpTransferUseCase
import kz.calsavo.app.ui.products.transaction.reverse.smp.SmpReverseTransactionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SmpReverseTransactionViewModelDefinition : Function2<Scope, DefinitionParameters, SmpReverseTransactionViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) =
            SmpReverseTransactionViewModel(
                    scope.get<SMPDetailsToReverseUseCase>(),
                    scope.get<PrepareSmpTransferUseCase>()
            )
}
