/*
 * Assembles NewPasswordViewModel from six dependencies looked up in the Koin scope: a token
 * provider, four auth use cases and the profile-and-settings use case. Each one is fetched into a
 * local first, then passed in the constructor's own order, which differs from the lookup order.
 */
package kz.calsavo.app.di

import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.domain.auth.AuthByCredentialsUseCase
import kz.calsavo.app.domain.auth.AuthByPasswordUseCase
import kz.calsavo.app.domain.auth.RefreshTokenUseCase
import kz.calsavo.app.domain.auth.UpdatePasswordUseCase
import kz.calsavo.app.ui.auth.newPassword.NewPasswordViewModel
import kz.calsavo.app.ui.main.profile.usecase.UserProfileAndSettingsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin viewModel definition.
internal object NewPasswordViewModelDefinition : (Scope, DefinitionParameters) -> NewPasswordViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NewPasswordViewModel {
        val tokenProvider = scope.get<TokenProvider>()
        val authByCredentialsUseCase = scope.get<AuthByCredentialsUseCase>()
        val authByPasswordUseCase = scope.get<AuthByPasswordUseCase>()
        val updatePasswordUseCase = scope.get<UpdatePasswordUseCase>()
        val refreshTokenUseCase = scope.get<RefreshTokenUseCase>()
        val userProfileAndSettingsUseCase = scope.get<UserProfileAndSettingsUseCase>()
        // Only this argument order matters, so the locals above can be reordered freely, but these
        // arguments cannot.
        return NewPasswordViewModel(tokenProvider, updatePasswordUseCase, authByPasswordUseCase, authByCredentialsUseCase, refreshTokenUseCase, userProfileAndSettingsUseCase)
    }
}
