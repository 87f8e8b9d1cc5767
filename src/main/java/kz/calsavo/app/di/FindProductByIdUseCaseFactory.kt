/*
 * Gives Koin a FindProductByIdUseCase wired to the ProductsRepository from the requesting scope.
 * The use case gets its repository through the constructor rather than looking it up itself.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.FindProductByIdUseCase
import kz.calsavo.app.domain.repository.ProductsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FindProductByIdUseCaseFactory : Function2<Scope, DefinitionParameters, FindProductByIdUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters) =
            FindProductByIdUseCase(scope.get<ProductsRepository>())
}
