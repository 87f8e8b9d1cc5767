/*
 * Gives Koin a factory for ExecuteCardTokenChallengeFlowUseCase that hands it the
 * CardTokenizationRepository. CardTokenizationRepositoryDefinition in this package builds that
 * repository.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.CardTokenizationRepository
import kz.calsavo.app.domain.tokenization.ExecuteCardTokenChallengeFlowUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ExecuteCardTokenChallengeFlowUseCaseDefinition :
    Function2<Scope, DefinitionParameters, ExecuteCardTokenChallengeFlowUseCase> {
    /**
     * Definition parameters are not used, so a plain get with no parameters is enough.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): ExecuteCardTokenChallengeFlowUseCase = ExecuteCardTokenChallengeFlowUseCase(scope.get<CardTokenizationRepository>())
}
