/*
 * Supplies Koin with a DestinationBottomSheetViewModel. It is built from the coroutine context
 * provider and the country and city use cases in the scope, plus a country code given by the
 * caller.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.executor.CoroutineContextProvider
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownCitiesUseCase
import kz.calsavo.app.domain.transfers.goldenCrown.GetGoldenCrownCountriesUseCase
import kz.calsavo.app.ui.main.transfers.makeTransfer.goldenCrown.helper.DestinationBottomSheetViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for DestinationBottomSheetViewModel.
 */
internal object DestinationBottomSheetViewModelFactory : (Scope, DefinitionParameters) -> DestinationBottomSheetViewModel {
    /**
     * The country code is the first definition parameter and must be a String. Requesting this
     * view model without it makes resolution fail.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = DestinationBottomSheetViewModel(
        coroutineContextProvider = scope.get<CoroutineContextProvider>(),
        getGoldenCrownCountriesUseCase = scope.get<GetGoldenCrownCountriesUseCase>(),
        getGoldenCrownCitiesUseCase = scope.get<GetGoldenCrownCitiesUseCase>(),
        countryCode = parameters.component1<String>()
    )
}
