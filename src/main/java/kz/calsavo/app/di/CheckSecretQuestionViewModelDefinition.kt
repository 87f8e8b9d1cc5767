/*
 * Builds a CheckSecretQuestionViewModel for Koin from four scope-resolved use cases. The
 * constructor takes the password-update use case first, then question lookup, then secret-based
 * authentication, then OTP generation, an order that differs from the import list.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.AuthBySecretUseCase
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.auth.UpdatePasswordUseCase
import kz.calsavo.app.ui.main.profile.secretQuestion.check.CheckSecretQuestionViewModel
import kz.calsavo.app.ui.main.profile.secretQuestion.check.usecase.GetSecretQuestionUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckSecretQuestionViewModelDefinition : Function2<Scope, DefinitionParameters, CheckSecretQuestionViewModel> {
  /**
   * Three of these use cases also appear in other definitions here, so whether they are shared
   * depends on how they are registered elsewhere.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckSecretQuestionViewModel
      = CheckSecretQuestionViewModel(scope.get<UpdatePasswordUseCase>(),scope.get<GetSecretQuestionUseCase>(), scope.get<AuthBySecretUseCase>(),scope.get<GenerateOtpUseCase>()    )
}
