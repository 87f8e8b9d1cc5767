/*
 * Builds an ObserveForteBlackLoanStatusUseCase for Koin, taking its loansApi from the requesting
 * scope by type; any definition parameters supplied by the caller are not read.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.forteblack.ObserveForteBlackLoanStatusUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ObserveForteBlackLoanStatusUseCaseDefinition :
    Function2<Scope, DefinitionParameters, ObserveForteBlackLoanStatusUseCase> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ObserveForteBlackLoanStatusUseCase {
        return ObserveForteBlackLoanStatusUseCase(
            loansApi = scope.get(),
        )
    }
}
