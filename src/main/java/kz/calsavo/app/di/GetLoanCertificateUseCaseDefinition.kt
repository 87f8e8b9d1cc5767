/*
 * Koin factory function that builds the loan certificate use case on top of the products
 * repository rather than the API.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.certificate.domain.usecases.GetLoanCertificateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetLoanCertificateUseCaseDefinition : Function2<Scope, DefinitionParameters, GetLoanCertificateUseCase> {
    /**
     * No qualifier is given, so the repository resolves by type alone.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): GetLoanCertificateUseCase = GetLoanCertificateUseCase(
        productsRepository = scope.get()
    )
}
