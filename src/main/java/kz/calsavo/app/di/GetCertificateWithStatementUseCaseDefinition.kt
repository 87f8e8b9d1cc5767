/*
 * Builds a GetCertificateWithStatementUseCase from one dependency looked up under the
 * ApiScope.DEFAULT qualifier, ignoring the definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetCertificateWithStatementUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GetCertificateWithStatementUseCaseDefinition : Function2<Scope, DefinitionParameters, GetCertificateWithStatementUseCase> {
    /**
     * The named qualifier matters: an unqualified lookup would match only a definition registered
     * without a name.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCertificateWithStatementUseCase = GetCertificateWithStatementUseCase(
        scope.get(named(ApiScope.DEFAULT))
    )
}
