/*
 * Creates a RefuseForteBlackLoanUseCase holding the LoansApi from the Koin scope. The definition
 * parameters are unused, and a new use case is built on every invocation.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.LoansApi
import kz.calsavo.app.domain.products.loans.forteblack.RefuseForteBlackLoanUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RefuseForteBlackLoanUseCaseDefinition : (Scope, DefinitionParameters) -> RefuseForteBlackLoanUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RefuseForteBlackLoanUseCase {
        return RefuseForteBlackLoanUseCase(scope.get<LoansApi>())
    }
}
