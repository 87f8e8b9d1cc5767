/*
 * Assembles SignUpBiometricsViewModel from six use cases in the Koin scope. They cover the FaceTec
 * parameters and session token, token refresh, the FaceTec enrollment-check and ID-scan steps, and
 * the KYC form status.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.GetFaceTecParamsUseCase
import kz.calsavo.app.domain.auth.GetFaceTecSessionTokenUseCase
import kz.calsavo.app.domain.auth.GetKycFormStatusUseCase
import kz.calsavo.app.domain.auth.RefreshTokenUseCase
import kz.calsavo.app.domain.auth.facetec.PerformEnrollmentCheckUseCase
import kz.calsavo.app.domain.auth.facetec.PerformIdScanUseCase
import kz.calsavo.app.ui.auth.sign_up.biometrics.SignUpBiometricsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin viewModel definition.
internal object SignUpBiometricsViewModelDefinition : (Scope, DefinitionParameters) -> SignUpBiometricsViewModel {
    /**
     * The arguments follow the constructor's order: the two FaceTec getters first, refresh third,
     * the two FaceTec steps next and KYC status last.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SignUpBiometricsViewModel = SignUpBiometricsViewModel(scope.get<GetFaceTecParamsUseCase>(), scope.get<GetFaceTecSessionTokenUseCase>(), scope.get<RefreshTokenUseCase>(), scope.get<PerformEnrollmentCheckUseCase>(), scope.get<PerformIdScanUseCase>(), scope.get<GetKycFormStatusUseCase>())
}
