/*
 * Koin factory function building the loan debt certificate details use case from the scope passed
 * in.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetLoanDebtCertDetailsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GetLoanDebtCertDetailsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetLoanDebtCertDetailsUseCase> {
    /**
     * Resolves the products API under ApiScope.DEFAULT; definition parameters are accepted but not
     * read.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): GetLoanDebtCertDetailsUseCase = GetLoanDebtCertDetailsUseCase(
        productsApi = scope.get(named(ApiScope.DEFAULT))
    )
}
