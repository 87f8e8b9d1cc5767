/*
 * Creates a CancelForteBlackLoanUseCase around the LoansApi resolved from the Koin scope. The
 * parameters are ignored, and a missing LoansApi definition makes the lookup throw.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.LoansApi
import kz.calsavo.app.domain.products.loans.forteblack.CancelForteBlackLoanUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CancelForteBlackLoanUseCaseDefinition : (Scope, DefinitionParameters) -> CancelForteBlackLoanUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CancelForteBlackLoanUseCase {
        return CancelForteBlackLoanUseCase(scope.get<LoansApi>())
    }
}
