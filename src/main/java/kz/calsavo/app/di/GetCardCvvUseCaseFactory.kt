/*
 * Creates a GetCardCvvUseCase for Koin from the ProductDetailsRepository resolved in the calling
 * scope. Each invocation of this definition yields a new use case object.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.GetCardCvvUseCase
import kz.calsavo.app.domain.repository.ProductDetailsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetCardCvvUseCaseFactory : Function2<Scope, DefinitionParameters, GetCardCvvUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetCardCvvUseCase {
        return GetCardCvvUseCase(scope.get<ProductDetailsRepository>())
    }
}
