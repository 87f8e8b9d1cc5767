/*
 * Builds a NewCardConfirmViewModel for Koin with its OTP generation, card reissue, plastic card
 * issue and analytics dependencies all resolved from the scope by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.auth.sign_up.select_product.NewCardConfirmViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NewCardConfirmViewModelDefinition :
    Function2<Scope, DefinitionParameters, NewCardConfirmViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): NewCardConfirmViewModel {
        return NewCardConfirmViewModel(
            generateOtpUseCase = scope.get(),
            reissueCardUseCase = scope.get(),
            issuePlasticCardUseCase = scope.get(),
            issueCardAnalytics = scope.get()
        )
    }
}
