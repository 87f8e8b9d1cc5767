/*
 * Builds an ExecuteCardTokenUseCase for Koin and hands it the CardTokenizationRepository that the
 * given scope resolves. Creation fails at the moment of the call if no repository is registered.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.CardTokenizationRepository
import kz.calsavo.app.ui.main.addCard.usecase.ExecuteCardTokenUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ExecuteCardTokenUseCaseFactory : Function2<Scope, DefinitionParameters, ExecuteCardTokenUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ExecuteCardTokenUseCase {
        return ExecuteCardTokenUseCase(scope.get<CardTokenizationRepository>())
    }
}
