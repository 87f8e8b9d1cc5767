/*
 * Wires up MakeTransferCardViewModel for Koin by pulling seven use cases from the scope. Among
 * them are CardInfoUseCase and CardInfoByBinUseCase, along with the currency rate and conversion
 * use cases.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.CardInfoByBinUseCase
import kz.calsavo.app.domain.transfers.CardInfoUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCardHolderNameNecessityUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyConversionUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyRateUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.visaAlias.MakeTransferCardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MakeTransferCardViewModelDefinition :
    Function2<Scope, DefinitionParameters, MakeTransferCardViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MakeTransferCardViewModel {
        // Each collaborator is looked up by its class. If CardInfoUseCaseDefinition is the
        // definition registered for CardInfoUseCase, the instance here is the one it builds from
        // PciApi. The parameter name currencyConversionUseCase differs from its type
        // GetCurrencyConversionUseCase. The definition parameters play no part.
        return MakeTransferCardViewModel(
            sourceTransferProductsUseCase = scope.get<SourceTransferProductsUseCase>(),
            cardInfoUseCase = scope.get<CardInfoUseCase>(),
            prepareTransferUseCase = scope.get<PrepareTransferUseCase>(),
            getCurrencyRateUseCase = scope.get<GetCurrencyRateUseCase>(),
            getCardHolderNameNecessityUseCase = scope.get<GetCardHolderNameNecessityUseCase>(),
            cardInfoByBinUseCase = scope.get<CardInfoByBinUseCase>(),
            currencyConversionUseCase = scope.get<GetCurrencyConversionUseCase>()
        )
    }
}
