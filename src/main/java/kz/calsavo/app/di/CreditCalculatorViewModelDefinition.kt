/*
 * Builds a CreditCalculatorViewModel for Koin from four caller-supplied parameters and four
 * scope-resolved dependencies. Each view model gets its own new CreditCalculator rather than a
 * shared one.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.remote.model.product.loan.CreditRequestType
import kz.calsavo.app.ui.auth.sign_up.calculator.CreditCalculator
import kz.calsavo.app.ui.auth.sign_up.calculator.CreditCalculatorViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreditCalculatorViewModelDefinition :
    Function2<Scope, DefinitionParameters, CreditCalculatorViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreditCalculatorViewModel {
        // Destructuring reads parameters by position, so callers must pass request type, card
        // number, card info and the Boolean in exactly this order and with these types.
        val (
            creditRequestType: CreditRequestType,
            cardNumber: String,
            cardInfo: CreditCalculatorViewModel.CardInfo,
            withStatus: Boolean
        ) = parameters

        // The card number becomes orderRequestId and the Boolean becomes isOnboardingFlow; use
        // cases and analytics are resolved by their expected types.
        return CreditCalculatorViewModel(
            orderRequestId = cardNumber,
            creditRequestType = creditRequestType,
            cardInfo = cardInfo,
            isOnboardingFlow = withStatus,
            creditCalculator = CreditCalculator(),
            getForteBlackLoansInfoUseCase = scope.get(),
            postLoanDecisionUseCase = scope.get(),
            observeForteBlackLoanStatusUseCase = scope.get(),
            takeLoanAnalytics = scope.get()
        )
    }
}
