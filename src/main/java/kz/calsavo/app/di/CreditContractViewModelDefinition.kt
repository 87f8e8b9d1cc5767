/*
 * Koin definition that builds a CreditContractViewModel from two values passed by the caller and
 * three collaborators resolved from the scope, covering contract loading, refusal and loan
 * analytics.
 */
package kz.calsavo.app.di

import kz.calsavo.app.core.analytics.TakeLoanAnalytics
import kz.calsavo.app.domain.products.loans.forteblack.GetForteBlackLoanContractUseCase
import kz.calsavo.app.domain.products.loans.forteblack.RefuseForteBlackLoanUseCase
import kz.calsavo.app.ui.auth.sign_up.credit_contract.CreditContractViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreditContractViewModelDefinition : Function2<Scope, DefinitionParameters, CreditContractViewModel> {

    override fun invoke(scope: Scope, parameterSet: DefinitionParameters): CreditContractViewModel {
        // Values are taken by position, so callers must pass the product id String first and the
        // Boolean second. A missing or wrongly typed value fails when the view model is resolved.
        val (productId: String, shouldFinishAfterClose: Boolean) = parameterSet
        return CreditContractViewModel(
            productId,
            shouldFinishAfterClose,
            scope.get<GetForteBlackLoanContractUseCase>(),
            scope.get<RefuseForteBlackLoanUseCase>(),
            scope.get<TakeLoanAnalytics>()
        )
    }
}
