/*
 * Produces an IssuePlasticCardUseCase for Koin, backed by the ProductsRepository resolved from the
 * scope. Call-time parameters are not read.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.ProductsRepository
import kz.calsavo.app.ui.products.issue.card.usecase.IssuePlasticCardUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IssuePlasticCardUseCaseDefinition :
    Function2<Scope, DefinitionParameters, IssuePlasticCardUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IssuePlasticCardUseCase =
        IssuePlasticCardUseCase(scope.get<ProductsRepository>())
}
