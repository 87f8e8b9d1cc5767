/*
 * Builds GenerateQrUseCase over the ProductsRepository resolved from the scope and ignores the
 * definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.ProductsRepository
import kz.calsavo.app.ui.main.qrscan.usecase.GenerateQrUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GenerateQrUseCaseDefinition : Function2<Scope, DefinitionParameters, GenerateQrUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GenerateQrUseCase = GenerateQrUseCase(
        productsRepository = scope.get<ProductsRepository>(),
    )
}
