/*
 * Hands Koin a RenameProductUseCase backed by the ProductOperationsRepository from the same scope.
 * Nothing is taken from the definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.ProductOperationsRepository
import kz.calsavo.app.ui.products.settings.details.productTitle.RenameProductUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RenameProductUseCaseDefinition : Function2<Scope, DefinitionParameters, RenameProductUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = RenameProductUseCase(
        scope.get<ProductOperationsRepository>(),
    )
}
