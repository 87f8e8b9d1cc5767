/*
 * Creates a ConfirmForteBlackLoanUseCase that wraps the LoansApi taken from the Koin scope.
 * Nothing is read from the parameters, and each invocation returns a new use case.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.LoansApi
import kz.calsavo.app.domain.products.loans.forteblack.ConfirmForteBlackLoanUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfirmForteBlackLoanUseCaseDefinition : (Scope, DefinitionParameters) -> ConfirmForteBlackLoanUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfirmForteBlackLoanUseCase {
        return ConfirmForteBlackLoanUseCase(scope.get<LoansApi>())
    }
}
