/*
 * Builds a NewCardViewModel for Koin by combining two caller-supplied values with five
 * scope-resolved dependencies. The caller supplies a registration-flow flag and a ProductType. The
 * scope supplies the product registry, sign-up product saving, eGov validation, eGov OTP sending
 * and the token provider.
 */
package kz.calsavo.app.di

import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.domain.auth.EGOVSendOTPUseCase
import kz.calsavo.app.domain.auth.EGOVValidationUseCase
import kz.calsavo.app.domain.auth.onboarding.SaveSelectedSignUpProductIdUseCase
import kz.calsavo.app.domain.products.ProductRegistryUseCase
import kz.calsavo.app.entity.ProductType
import kz.calsavo.app.ui.auth.sign_up.select_product.NewCardViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NewCardViewModelDefinition : Function2<Scope, DefinitionParameters, NewCardViewModel> {
    // Expects a Boolean and a ProductType as definition parameters.
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NewCardViewModel {
        // Destructuring reads the parameters by position. Callers must pass the Boolean first and
        // the ProductType second, for example parametersOf(true, productType); swapped or missing
        // values fail at runtime, not at compile time.
        val (isRegistrationFlow: Boolean, productType: ProductType) = parameters

        val productRegistryUseCase: ProductRegistryUseCase = scope.get()
        val saveSelectedSignUpProductIdUseCase: SaveSelectedSignUpProductIdUseCase = scope.get()
        val egovValidationUseCase: EGOVValidationUseCase = scope.get()
        val egovSendOtpUseCase: EGOVSendOTPUseCase = scope.get()
        // Only isRegistrationFlow and productType come from the caller. Every other dependency comes from
        // the scope by its declared local type.
        val tokenProvider: TokenProvider = scope.get()

        // The registry use case goes in under the name getRegistryProductsUseCase, and the
        // arguments follow a different order from the fetches. Named arguments keep both
        // mismatches correct.
        return NewCardViewModel(
            isRegistrationFlow = isRegistrationFlow,
            productType = productType,
            getRegistryProductsUseCase = productRegistryUseCase,
            saveSelectedSignUpProductIdUseCase = saveSelectedSignUpProductIdUseCase,
            tokenProvider = tokenProvider,
            egovValidationUseCase = egovValidationUseCase,
            egovSendOTPUseCase = egovSendOtpUseCase,
        )
    }
}
