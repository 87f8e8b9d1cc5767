/*
 * Creates a GetProductsUseCase with its single dependency taken from the Koin scope by type;
 * definition parameters are not used.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.GetProductsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetProductsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetProductsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetProductsUseCase = GetProductsUseCase(
        scope.get()
    )
}
