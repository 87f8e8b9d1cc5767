/*
 * Koin definition that builds a ProcessingCreditViewModel from a caller-supplied product id and
 * the scope's ObserveForteBlackLoanStatusUseCase.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.forteblack.ObserveForteBlackLoanStatusUseCase
import kz.calsavo.app.ui.auth.sign_up.credit_processing.ProcessingCreditViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProcessingCreditViewModelDefinition : Function2<Scope, DefinitionParameters, ProcessingCreditViewModel> {

    override fun invoke(scope: Scope, parameterSet: DefinitionParameters): ProcessingCreditViewModel {
        // Only the first parameter is read and must be a String. Any further values the caller
        // passes are ignored, while an empty parameter set fails here.
        val (productId: String) = parameterSet
        return ProcessingCreditViewModel(
            productId,
            scope.get<ObserveForteBlackLoanStatusUseCase>()
        )
    }
}
