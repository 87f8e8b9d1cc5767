/*
 * Supplies GetForteBlackLoansInfoUseCase to Koin, taking its loansApi from the requesting scope by
 * type and ignoring whatever definition parameters the caller passes.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.forteblack.GetForteBlackLoansInfoUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetForteBlackLoansInfoUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetForteBlackLoansInfoUseCase> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetForteBlackLoansInfoUseCase {
        return GetForteBlackLoansInfoUseCase(
            loansApi = scope.get()
        )
    }
}
