/*
 * Koin factory function that builds the new-loan-statement history use case each time it is
 * invoked.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetNewLoanStatementHistoryUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GetNewLoanStatementHistoryUseCaseDefinition : Function2<Scope, DefinitionParameters, GetNewLoanStatementHistoryUseCase> {
    /**
     * The use case talks directly to the products API bound under ApiScope.DEFAULT; parameters are
     * ignored.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): GetNewLoanStatementHistoryUseCase = GetNewLoanStatementHistoryUseCase(
        productsApi = scope.get(named(ApiScope.DEFAULT))
    )
}
