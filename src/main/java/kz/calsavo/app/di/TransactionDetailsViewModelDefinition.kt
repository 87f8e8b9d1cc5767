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

/**
 * Each dependency is resolved into a local, in this order, so the first missing definition is the
 * one that fails the call.
 */
object TransactionDetailsViewModelDefinition : Function2<Scope, DefinitionParameters, TransactionDetailsViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): TransactionDetailsViewModel {
        val gtduc = scope.get<GetTransactionDetailsUseCase>()
        val gtruc = scope.get<GetTransferReceiptUseCase>()
        // Only this dependency is looked up by qualifier. The name must equal the one
        // GetReceiptUseCase was registered under, or Koin finds no definition and throws.
        val gruc = scope.get<GetReceiptUseCase>(named("payments_receipt"))
        val stdtduc = scope.get<SendTransactionDetailsToDeskUseCase>()
        val stpuc = scope.get<SendTransactionParamsUseCase>()
        return TransactionDetailsViewModel(gtduc, gtruc, gruc, stdtduc, stpuc)
    }
}
