/*
 * Creates ObserveIssueCardStatusUseCase over the products API bound under the ApiScope.DEFAULT
 * qualifier. A ProductsApi registered under another name or with no qualifier would not be chosen.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.ui.products.issue.card.usecase.ObserveIssueCardStatusUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ObserveIssueCardStatusUseCaseDefinition :
    Function2<Scope, DefinitionParameters, ObserveIssueCardStatusUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ObserveIssueCardStatusUseCase =
        ObserveIssueCardStatusUseCase(scope.get<ProductsApi>(named(ApiScope.DEFAULT)))
}
