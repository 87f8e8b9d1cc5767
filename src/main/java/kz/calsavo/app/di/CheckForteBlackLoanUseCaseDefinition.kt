/*
 * Builds a CheckForteBlackLoanUseCase for Koin, resolving its loansApi from the requesting scope
 * by type; any definition parameters passed by the caller are ignored.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.forteblack.CheckForteBlackLoanUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckForteBlackLoanUseCaseDefinition :
    Function2<Scope, DefinitionParameters, CheckForteBlackLoanUseCase> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckForteBlackLoanUseCase {
        return CheckForteBlackLoanUseCase(
            loansApi = scope.get()
        )
    }
}
