/*
 * Koin factory function that builds the duplicate-check use case from the resolving scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.ui.products.certificate.domain.usecases.CheckNewLoanStatementDuplicateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CheckNewLoanStatementDuplicateUseCaseDefinition : Function2<Scope, DefinitionParameters, CheckNewLoanStatementDuplicateUseCase> {
    /**
     * Caller parameters are unused; the products API is the instance registered under the
     * ApiScope.DEFAULT qualifier, so an unqualified binding would not match.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CheckNewLoanStatementDuplicateUseCase = CheckNewLoanStatementDuplicateUseCase(
        productsApi = scope.get(named(ApiScope.DEFAULT))
    )
}
