/*
 * Creates OTPViewModel from four use cases fetched from the Koin scope, covering auth by OTP, OTP
 * generation and the EGOV OTP validation and sending steps.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.AuthByOtpUseCase
import kz.calsavo.app.domain.auth.EGOVOTPValidationUseCase
import kz.calsavo.app.domain.auth.EGOVSendOTPUseCase
import kz.calsavo.app.domain.auth.GenerateOtpUseCase
import kz.calsavo.app.ui.otp.OTPViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin viewModel definition.
internal object OTPViewModelDefinition : (Scope, DefinitionParameters) -> OTPViewModel {
    /**
     * The arguments are positional, so this order must follow OTPViewModel's constructor.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OTPViewModel = OTPViewModel(scope.get<AuthByOtpUseCase>(), scope.get<GenerateOtpUseCase>(), scope.get<EGOVOTPValidationUseCase>(), scope.get<EGOVSendOTPUseCase>())
}
