/*
 * Builds a FavoriteTransfersViewModel for Koin from the template state, fetch, delete and city use
 * cases in the calling scope. Caller parameters are ignored.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.templates.FavoriteTransfersViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory for FavoriteTransfersViewModel.
 */
internal object FavoriteTransfersViewModelFactory : (Scope, DefinitionParameters) -> FavoriteTransfersViewModel {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): FavoriteTransfersViewModel {
        // Types are inferred from the constructor parameters, so each one needs a matching
        // definition in the scope.
        return FavoriteTransfersViewModel(
            getTransfersTemplatesStateUseCase = scope.get(),
            fetchTransfersTemplatesUseCase = scope.get(),
            deleteTransferTemplateUseCase = scope.get(),
            getGoldenCrownCitiesUseCase = scope.get(),
        )
    }
}
