/*
 * Koin definition that creates GetIssueCardStatementUseCase backed by the TermsRepository resolved
 * from the calling scope, ignoring any definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.TermsRepository
import kz.calsavo.app.domain.auth.GetIssueCardStatementUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetIssueCardStatementUseCaseDefinition : Function2<Scope, DefinitionParameters, GetIssueCardStatementUseCase> {

    override fun invoke(scope: Scope, parameterSet: DefinitionParameters): GetIssueCardStatementUseCase =
        GetIssueCardStatementUseCase(scope.get<TermsRepository>())
}
