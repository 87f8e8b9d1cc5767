/*
 * Supplies PostLoanDecisionUseCase to Koin with a loansApi resolved from the requesting scope,
 * leaving any caller-passed definition parameters untouched.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.forteblack.PostLoanDecisionUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PostLoanDecisionUseCaseDefinition :
    Function2<Scope, DefinitionParameters, PostLoanDecisionUseCase> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): PostLoanDecisionUseCase {
        return PostLoanDecisionUseCase(
            loansApi = scope.get()
        )
    }
}
