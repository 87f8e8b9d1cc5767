/*
 * Koin definition that builds a CreditOtpViewModel for the OTP step of the loan flow. It combines
 * two caller-supplied values with five scope-resolved use cases for OTP generation, refusal,
 * confirmation, status observation and analytics.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.analytics.TakeLoanAnalytics
import kz.calsavo.app.domain.products.loans.forteblack.ConfirmForteBlackLoanUseCase
import kz.calsavo.app.domain.products.loans.forteblack.GenerateForteBlackLoanOtpUseCase
import kz.calsavo.app.domain.products.loans.forteblack.ObserveForteBlackLoanStatusUseCase
import kz.calsavo.app.domain.products.loans.forteblack.RefuseForteBlackLoanUseCase
import kz.calsavo.app.ui.auth.sign_up.credit_otp.CreditOtpViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreditOtpViewModelDefinition : Function2<Scope, DefinitionParameters, CreditOtpViewModel> {

    override fun invoke(scope: Scope, parameterSet: DefinitionParameters): CreditOtpViewModel {
        // Same positional order as the contract screen: the product id String first, then the
        // Boolean. Passing them swapped or omitting one fails at resolution.
        val (productId: String, shouldFinishAfterClose: Boolean) = parameterSet
        // Constructor arguments are positional, so this order must track the CreditOtpViewModel
        // signature.
        return CreditOtpViewModel(
            productId,
            shouldFinishAfterClose,
            scope.get<GenerateForteBlackLoanOtpUseCase>(),
            scope.get<RefuseForteBlackLoanUseCase>(),
            scope.get<ConfirmForteBlackLoanUseCase>(),
            scope.get<ObserveForteBlackLoanStatusUseCase>(),
            scope.get<TakeLoanAnalytics>()
        )
    }
}
