/*
 * Builds a CreateGoldenCrownTransferViewModel for Koin. Five use cases come from the calling
 * scope. The currencies and the prepared input come from the definition parameters supplied by
 * whoever requests the view model. Koin calls invoke each time the definition is resolved.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.SaveTransferSourceProductsUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownFeeAndExchangeRateUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.PrepareGoldenCrownTransferUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.create.CreateGoldenCrownTransferViewModel
import kz.calsavo.app.ui.main.transfers.makeTransfer.usecase.SourceTransferProductsUseCaseSingle
import kz.calsavo.app.ui.products.issue.terms.usecase.TermsAndConditionsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for CreateGoldenCrownTransferViewModel.
 */
internal object CreateGoldenCrownTransferViewModelFactory : (Scope, DefinitionParameters) -> CreateGoldenCrownTransferViewModel {
    /**
     * Parameters are read by position, so callers must pass the currencies first and the prepared
     * input second. Their types are inferred from the constructor, so a wrong order or a missing
     * value makes resolution fail.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = CreateGoldenCrownTransferViewModel(
        getSourceTransferProductsUseCaseSingle = scope.get<SourceTransferProductsUseCaseSingle>(),
        getTermsAndConditionsUseCase = scope.get<TermsAndConditionsUseCase>(),
        getFeeAndExchangeRateUseCase = scope.get<GetGoldenCrownFeeAndExchangeRateUseCase>(),
        prepareTransferUseCase = scope.get<PrepareGoldenCrownTransferUseCase>(),
        saveTransferSourceProductsUseCase = scope.get<SaveTransferSourceProductsUseCase>(),
        currencies = parameters.component1(),
        preparedInput = parameters.component2()
    )
}
