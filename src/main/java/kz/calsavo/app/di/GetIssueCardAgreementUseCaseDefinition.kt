/*
 * Koin definition that creates GetIssueCardAgreementUseCase over the scope's TermsRepository;
 * definition parameters are ignored, so callers need pass none.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.TermsRepository
import kz.calsavo.app.domain.auth.GetIssueCardAgreementUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetIssueCardAgreementUseCaseDefinition : Function2<Scope, DefinitionParameters, GetIssueCardAgreementUseCase> {

    override fun invoke(scope: Scope, parameterSet: DefinitionParameters): GetIssueCardAgreementUseCase =
        GetIssueCardAgreementUseCase(scope.get<TermsRepository>())
}
