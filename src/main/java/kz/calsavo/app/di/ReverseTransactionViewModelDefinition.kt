/*
 * Produces a ReverseTransactionViewModel for Koin by pairing the DetailsToReverseUseCase with the
 * PrepareTransferUseCase. Both are resolved from the caller's scope each time this definition is
 * invoked.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.reverse.DetailsToReverseUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferUseCase
import kz.calsavo.app.ui.products.transaction.reverse.main.ReverseTransactionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ReverseTransactionViewModelDefinition : Function2<Scope, DefinitionParameters, ReverseTransactionViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters) =
            ReverseTransactionViewModel(scope.get<DetailsToReverseUseCase>(),
                    scope.get<PrepareTransferUseCase>())
}
