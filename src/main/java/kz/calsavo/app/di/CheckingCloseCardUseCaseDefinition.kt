/*
 * Supplies Koin with a CheckingCloseCardUseCase backed by the ProductsRepository in the same
 * scope. Koin throws when the object is created if no repository definition exists.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.CheckingCloseCardUseCase
import kz.calsavo.app.domain.repository.ProductsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckingCloseCardUseCaseDefinition : Function2<Scope, DefinitionParameters, CheckingCloseCardUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = CheckingCloseCardUseCase(
        scope.get<ProductsRepository>(),
    )
}
