/*
 * Builds GetAccountsCertificateUseCase around the products API. The named(ApiScope.DEFAULT)
 * qualifier makes Koin match the ProductsApi registered under that name, not an unqualified
 * binding of the same type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.ui.products.certificate.domain.usecases.GetAccountsCertificateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GetAccountsCertificateUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetAccountsCertificateUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAccountsCertificateUseCase =
        GetAccountsCertificateUseCase(scope.get<ProductsApi>(named(ApiScope.DEFAULT)))
}
