/*
 * Builds an AddCardViewModel for Koin by resolving each of its four use cases from the given scope
 * by type; caller-supplied definition parameters are ignored, so none need passing.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.addCard.AddCardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddCardViewModelDefinition : (Scope, DefinitionParameters) -> AddCardViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddCardViewModel = AddCardViewModel(
        putTemporaryCardUseCase = scope.get(),
        executeCardTokenUseCase = scope.get(),
        executeCardTokenChallengeFlowUseCase = scope.get(),
        putTemporaryCresUseCase = scope.get(),
    )
}
