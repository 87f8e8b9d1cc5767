/*
 * Assembles MakeTransferViewModel from nine dependencies pulled out of the current Koin scope.
 * Each is first fetched into an explicitly typed local, which fixes the binding get() looks up,
 * then handed to the constructor in its own parameter order.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.FetchProductsUseCase
import kz.calsavo.app.domain.transfers.CardInfoUseCase
import kz.calsavo.app.ui.exchange.home.usecases.BestExchangeRateUseCase
import kz.calsavo.app.ui.exchange.home.usecases.FinancialInstrumentsUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.MakeTransferViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.helper.TransferToNewCardHelper
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.DestinationTransferProductsUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.GetCurrencyRateUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.PrepareTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.MakeTransferViewModelDefinition(definitionParameters: DefinitionParameters): MakeTransferViewModel {
    // Dependencies are resolved in this order, then passed in constructor order
    val helper: TransferToNewCardHelper = get()
    val destinationProducts: DestinationTransferProductsUseCase = get()
    // Requested after the destination use case yet passed before it; the declared type, not this
    // position, decides which binding is fetched.
    val sourceProducts: SourceTransferProductsUseCase = get()
    val prepareTransfer: PrepareTransferUseCase = get()
    // Fetched ahead of currencyRate and financialInstruments but placed after both in the
    // constructor call.
    val bestExchangeRate: BestExchangeRateUseCase = get()
    val currencyRate: GetCurrencyRateUseCase = get()
    val financialInstruments: FinancialInstrumentsUseCase = get()
    val fetchProducts: FetchProductsUseCase = get()
    val cardInfo: CardInfoUseCase = get()
    // Arguments are positional, so this list must follow the constructor's parameter order rather
    // than the resolution order above.
    return MakeTransferViewModel(
        helper, sourceProducts, destinationProducts, prepareTransfer, currencyRate,
        financialInstruments, bestExchangeRate, fetchProducts, cardInfo,
    )
}
