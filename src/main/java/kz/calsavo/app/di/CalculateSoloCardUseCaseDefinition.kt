/*
 * Builds CalculateSoloCardUseCase over the ProductsRepository taken from the scope; nothing is
 * read from the definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.solowidget.CalculateSoloCardUseCase
import kz.calsavo.app.domain.repository.ProductsRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CalculateSoloCardUseCaseDefinition : Function2<Scope, DefinitionParameters, CalculateSoloCardUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CalculateSoloCardUseCase = CalculateSoloCardUseCase(
        repository = scope.get<ProductsRepository>()
    )
}
