/*
 * Builds NewPhoneNumberRegisterViewModel from three use cases resolved in the Koin scope: OTP
 * generation, the new-phone-number agreement and sign-up.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.domain.auth.NewPhoneNumberAgreementUseCase
import kz.calsavo.app.domain.auth.SignUpUseCase
import kz.calsavo.app.ui.auth.newPhoneNumber.NewPhoneNumberRegisterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin viewModel definition.
internal object NewPhoneNumberRegisterViewModelDefinition : (Scope, DefinitionParameters) -> NewPhoneNumberRegisterViewModel {
    /**
     * The lookups run left to right on each call, and their order must match the view model's
     * constructor parameters.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NewPhoneNumberRegisterViewModel = NewPhoneNumberRegisterViewModel(scope.get<GenerateOtpUseCase>(), scope.get<NewPhoneNumberAgreementUseCase>(), scope.get<SignUpUseCase>())
}
