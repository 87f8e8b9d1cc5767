/*
 * Creates a GetCardPanUseCase for Koin from the ProductDetailsRepository found in the calling
 * scope, the same repository type that the CVV factory depends on.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.GetCardPanUseCase
import kz.calsavo.app.domain.repository.ProductDetailsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetCardPanUseCaseFactory : Function2<Scope, DefinitionParameters, GetCardPanUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetCardPanUseCase {
        return GetCardPanUseCase(scope.get<ProductDetailsRepository>())
    }
}
