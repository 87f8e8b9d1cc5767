/*
 * Builds GetAccountCertificateUseCase from the ProductsRepository in the scope; nothing is read
 * from the definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.ProductsRepository
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetAccountCertificateUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetAccountCertificateUseCaseDefinition : Function2<Scope, DefinitionParameters, GetAccountCertificateUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAccountCertificateUseCase = GetAccountCertificateUseCase(
        productsRepository = scope.get<ProductsRepository>(),
    )
}
