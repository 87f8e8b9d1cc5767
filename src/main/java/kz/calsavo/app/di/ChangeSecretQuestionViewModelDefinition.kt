/*
 * Builds a ChangeSecretQuestionViewModel for Koin from three scope-resolved use cases: one
 * fetching the question list, one applying the change, and one generating OTPs. The caller's
 * definition parameters are not read, so nothing per-screen can be injected here.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.ChangeSecretQuestionUseCase
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.ui.main.profile.secretQuestion.change.ChangeSecretQuestionViewModel
import kz.calsavo.app.ui.main.profile.secretQuestion.change.usecase.GetSecretQuestionsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangeSecretQuestionViewModelDefinition : Function2<Scope, DefinitionParameters, ChangeSecretQuestionViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ChangeSecretQuestionViewModel
            = ChangeSecretQuestionViewModel(scope.get<GetSecretQuestionsUseCase>(),scope.get<ChangeSecretQuestionUseCase>(), scope.get<GenerateOtpUseCase>()    )
}
