/*
 * Koin definition for GetReissueCardStatementUseCase, which needs both the TermsRepository and
 * FindProductByIdUseCase from the scope. Both must already be resolvable there, or creation fails.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.TermsRepository
import kz.calsavo.app.domain.auth.GetReissueCardStatementUseCase
import kz.calsavo.app.domain.products.FindProductByIdUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetReissueCardStatementUseCaseDefinition : Function2<Scope, DefinitionParameters, GetReissueCardStatementUseCase> {

    override fun invoke(scope: Scope, parameterSet: DefinitionParameters): GetReissueCardStatementUseCase =
        GetReissueCardStatementUseCase(scope.get<TermsRepository>(), scope.get<FindProductByIdUseCase>())
}
