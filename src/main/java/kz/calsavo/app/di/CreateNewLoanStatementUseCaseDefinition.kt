/*
 * Koin factory function producing the loan-statement creation use case, with a new instance
 * constructed on every invocation.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.ui.products.certificate.domain.usecases.CreateNewLoanStatementUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CreateNewLoanStatementUseCaseDefinition : Function2<Scope, DefinitionParameters, CreateNewLoanStatementUseCase> {
    /**
     * Only the ApiScope.DEFAULT-qualified products API is injected; definition parameters are
     * ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CreateNewLoanStatementUseCase = CreateNewLoanStatementUseCase(
        productsApi = scope.get(named(ApiScope.DEFAULT))
    )
}
