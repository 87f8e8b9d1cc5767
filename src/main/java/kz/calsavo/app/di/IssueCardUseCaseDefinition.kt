/*
 * Builds IssueCardUseCase from the ProductsApi stored under the DEFAULT ApiScope name and from the
 * salary project and child info storages, all taken from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.core.storage.ChildInfoStorage
import kz.calsavo.app.core.storage.SalaryProjectStorage
import kz.calsavo.app.ui.products.issue.card.usecase.IssueCardUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object IssueCardUseCaseDefinition : Function2<Scope, DefinitionParameters, IssueCardUseCase> {
    /**
     * Uses the same named(ApiScope.DEFAULT) lookup as ActivateCardUseCaseDefinition, so both use
     * cases resolve the same ProductsApi binding.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IssueCardUseCase = IssueCardUseCase(
        productsApi = scope.get<ProductsApi>(named(ApiScope.DEFAULT)),
        salaryProjectStorage = scope.get<SalaryProjectStorage>(),
        childInfoStorage = scope.get<ChildInfoStorage>(),
    )
}
