/*
 * Provides a NewSecretQuestionViewModel to Koin, resolving the use cases for loading secret
 * questions and changing the chosen one from the scope; caller parameters are ignored.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.auth.newSecretQuestion.NewSecretQuestionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NewSecretQuestionViewModelDefinition :
    Function2<Scope, DefinitionParameters, NewSecretQuestionViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): NewSecretQuestionViewModel {
        return NewSecretQuestionViewModel(
            getSecretQuestionsUseCase = scope.get(),
            changeSecretQuestionUseCase = scope.get()
        )
    }
}
