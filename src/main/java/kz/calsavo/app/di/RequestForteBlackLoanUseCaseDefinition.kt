/*
 * Builds a RequestForteBlackLoanUseCase for Koin, filling its loansApi from the requesting scope
 * by type and ignoring the definition parameters handed in.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.forteblack.RequestForteBlackLoanUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RequestForteBlackLoanUseCaseDefinition :
    Function2<Scope, DefinitionParameters, RequestForteBlackLoanUseCase> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): RequestForteBlackLoanUseCase {
        return RequestForteBlackLoanUseCase(
            loansApi = scope.get()
        )
    }
}
