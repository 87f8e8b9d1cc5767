/*
 * Builds PinCodeViewModel from seven scope lookups: the password, credentials and biometric auth
 * use cases, token refresh, the profile-and-settings use case, the token provider and the app
 * theme delegate.
 */
package kz.calsavo.app.di

import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.core.storage.ForteAppThemeDelegate
import kz.calsavo.app.domain.auth.AuthByBiometricUseCase
import kz.calsavo.app.domain.auth.AuthByCredentialsUseCase
import kz.calsavo.app.domain.auth.AuthByPasswordUseCase
import kz.calsavo.app.domain.auth.RefreshTokenUseCase
import kz.calsavo.app.ui.auth.pin_code.PinCodeViewModel
import kz.calsavo.app.ui.main.profile.usecase.UserProfileAndSettingsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin viewModel definition.
internal object PinCodeViewModelDefinition : (Scope, DefinitionParameters) -> PinCodeViewModel {
    /**
     * The lookups run left to right. Biometric auth comes fifth, after the profile use case, so
     * the order follows PinCodeViewModel's constructor rather than keeping the auth use cases
     * together.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PinCodeViewModel = PinCodeViewModel(scope.get<AuthByPasswordUseCase>(), scope.get<AuthByCredentialsUseCase>(), scope.get<RefreshTokenUseCase>(), scope.get<UserProfileAndSettingsUseCase>(), scope.get<AuthByBiometricUseCase>(), scope.get<TokenProvider>(), scope.get<ForteAppThemeDelegate>())
}
