/*
 * Builds a MakeTransferCardViewModel for Koin from seven use cases resolved from the calling
 * scope, without reading any caller parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.MakeTransferCardViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MakeTransferCardViewModelFactory : (Scope, DefinitionParameters) -> MakeTransferCardViewModel {
    /**
     * Every argument is named and its type inferred. Adding a constructor parameter therefore
     * needs one more scope.get() line and a matching definition in the scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): MakeTransferCardViewModel = MakeTransferCardViewModel(
        sourceTransferProductsUseCase = scope.get(),
        cardInfoUseCase = scope.get(),
        prepareTransferUseCase = scope.get(),
        getCurrencyRateUseCase = scope.get(),
        getCardHolderNameNecessityUseCase = scope.get(),
        cardInfoByBinUseCase = scope.get(),
        currencyConversionUseCase = scope.get()
    )
}
