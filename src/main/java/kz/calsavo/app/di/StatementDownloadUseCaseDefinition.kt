/*
 * Builds StatementDownloadUseCase over the ProductsApi bound under the ApiScope.DEFAULT qualifier,
 * resolved by type plus name in the scope. Koin throws at creation time if that named binding is
 * absent.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.ui.products.settings.details.statement.useCase.StatementDownloadUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object StatementDownloadUseCaseDefinition :
    Function2<Scope, DefinitionParameters, StatementDownloadUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StatementDownloadUseCase =
        StatementDownloadUseCase(scope.get<ProductsApi>(named(ApiScope.DEFAULT)))
}
