/*
 * Assembles a TransactionDetailsViewModel for Koin from five use cases, resolved one by one from
 * the calling scope and then passed to the constructor in order. The receipt use case is the only
 * qualified lookup here, so the view model gets the payments_receipt binding instead of an
 * unqualified GetReceiptUseCase.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.GetReceiptUseCase
import kz.calsavo.app.domain.transaction.SendTransactionDetailsToDeskUseCase
import kz.calsavo.app.domain.transaction.SendTransactionParamsUseCase
import kz.calsavo.app.domain.transfers.receipt.GetTransferReceiptUseCase
import kz.calsavo.app.ui.products.transaction.details.GetTransactionDetailsUseCase
import kz.calsavo.app.ui.products.transaction.details.TransactionDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object TransactionDetailsViewModelDefinition : Function2<Scope, DefinitionParameters, TransactionDetailsViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): TransactionDetailsViewModel {
        val getTransactionDetailsUseCase = scope.get<GetTransactionDetailsUseCase>()
        val getTransferReceiptUseCase = scope.get<GetTransferReceiptUseCase>()
        // This qualifier string must match the one used where this GetReceiptUseCase was
        // registered. A mismatch makes the lookup fail when the view model is built.
        val getReceiptUseCase = scope.get<GetReceiptUseCase>(named("payments_receipt"))
        val sendTransactionDetailsToDeskUseCase = scope.get<SendTransactionDetailsToDeskUseCase>()
        val sendTransactionParamsUseCase = scope.get<SendTransactionParamsUseCase>()
        return TransactionDetailsViewModel(getTransactionDetailsUseCase, getTransferReceiptUseCase, getReceiptUseCase, sendTransactionDetailsToDeskUseCase, sendTransactionParamsUseCase)
    }
}
