/*
 * Builds a ChangeCodeWordViewModel for Koin by resolving its two use cases from the scope, the
 * code-word change use case first and then OTP generation; passed parameters are unused.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.ui.main.profile.codeword.ChangeCodeWordUseCase
import kz.calsavo.app.ui.main.profile.codeword.ChangeCodeWordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangeCodeWordViewModelDefinition : Function2<Scope, DefinitionParameters, ChangeCodeWordViewModel> {
  /**
   * Each use case must already be registered in a module visible to this scope, or Koin's get
   * fails when the view model is created.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ChangeCodeWordViewModel
            = ChangeCodeWordViewModel(scope.get<ChangeCodeWordUseCase>(),scope.get<GenerateOtpUseCase>() )
}
