/*
 * Creates SignInUsernameViewModel by resolving AuthByCredentialsUseCase and then
 * GenerateOtpUseCase from the Koin scope, in the order the view model's constructor takes them.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.AuthByCredentialsUseCase
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.ui.auth.login.SignInUsernameViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin viewModel definition.
internal object SignInUsernameViewModelDefinition : (Scope, DefinitionParameters) -> SignInUsernameViewModel {
    /**
     * This construction is the same as in SignInUsernameViewModelAltDefinition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SignInUsernameViewModel = SignInUsernameViewModel(scope.get<AuthByCredentialsUseCase>(), scope.get<GenerateOtpUseCase>())
}
