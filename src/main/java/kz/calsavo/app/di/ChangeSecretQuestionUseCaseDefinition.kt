/*
 * Builds a ChangeSecretQuestionUseCase for Koin. Its three constructor arguments are resolved from
 * the scope by the types the constructor declares, and the definition parameters are ignored.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.ChangeSecretQuestionUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangeSecretQuestionUseCaseDefinition :
    Function2<Scope, DefinitionParameters, ChangeSecretQuestionUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChangeSecretQuestionUseCase =
        ChangeSecretQuestionUseCase(scope.get(), scope.get(), scope.get())
}
