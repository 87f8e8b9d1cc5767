/*
 * Creates the products-data use case around a products repository fetched by type from the Koin
 * scope, ignoring the definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.GetProductsDataUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetProductsDataUseCaseFactory : Function2<Scope, DefinitionParameters, GetProductsDataUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetProductsDataUseCase {
        return GetProductsDataUseCase(productsRepository = scope.get())
    }
}
