/*
 * Builds an EditGoldenCrownTransferViewModel for Koin, wired the same way as the create variant.
 * Five use cases are resolved from the calling scope. The currencies and the prepared input are
 * taken from the caller's definition parameters each time Koin resolves the definition.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.SaveTransferSourceProductsUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownFeeAndExchangeRateUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.PrepareGoldenCrownTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.edit.EditGoldenCrownTransferViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCaseSingle
import kz.calsavo.app.ui.products.issue.terms.usecase.TermsAndConditionsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for EditGoldenCrownTransferViewModel.
 */
internal object EditGoldenCrownTransferViewModelFactory : (Scope, DefinitionParameters) -> EditGoldenCrownTransferViewModel {
    /**
     * The two caller values are read by position: currencies first, prepared input second, with
     * types inferred from the constructor. Supplying them in another order or omitting one makes
     * resolution fail.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = EditGoldenCrownTransferViewModel(
        getSourceTransferProductsUseCaseSingle = scope.get<SourceTransferProductsUseCaseSingle>(),
        getTermsAndConditionsUseCase = scope.get<TermsAndConditionsUseCase>(),
        getFeeAndExchangeRateUseCase = scope.get<GetGoldenCrownFeeAndExchangeRateUseCase>(),
        prepareTransferUseCase = scope.get<PrepareGoldenCrownTransferUseCase>(),
        saveTransferSourceProductsUseCase = scope.get<SaveTransferSourceProductsUseCase>(),
        currencies = parameters.component1(),
        preparedInput = parameters.component2()
    )
}
