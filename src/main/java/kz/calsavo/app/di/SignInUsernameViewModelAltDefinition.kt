/*
 * Provides a SignInUsernameViewModel built the same way as in SignInUsernameViewModelDefinition,
 * from the credentials auth use case and the OTP generation use case in the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.AuthByCredentialsUseCase
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.ui.auth.login.SignInUsernameViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Second Koin viewModel definition for the same view model.
internal object SignInUsernameViewModelAltDefinition : (Scope, DefinitionParameters) -> SignInUsernameViewModel {
    /**
     * Both definitions call the same constructor, so any change to it must be made in both places.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SignInUsernameViewModel = SignInUsernameViewModel(scope.get<AuthByCredentialsUseCase>(), scope.get<GenerateOtpUseCase>())
}
