/*
 * Builds a ChangePasswordViewModel for Koin by resolving three use cases from the scope: password
 * authentication, password update and OTP generation. They are passed in that order, which must
 * match the constructor's positions.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.AuthByPasswordUseCase
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.auth.UpdatePasswordUseCase
import kz.calsavo.app.ui.main.profile.password.change.ChangePasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangePasswordViewModelDefinition : Function2<Scope, DefinitionParameters, ChangePasswordViewModel> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ChangePasswordViewModel
            = ChangePasswordViewModel(scope.get<AuthByPasswordUseCase>(),scope.get<UpdatePasswordUseCase>(), scope.get<GenerateOtpUseCase>()    )
}
