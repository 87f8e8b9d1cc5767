/*
 * Koin definition that builds GetPayloadForSamsungPayUseCase around the ProductDetailsRepository
 * resolved from the scope. It takes no definition parameters, so callers can resolve it without
 * arguments.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.ProductDetailsRepository
import kz.calsavo.app.ui.main.home.usecase.GetPayloadForSamsungPayUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPayloadForSamsungPayUseCaseDefinition : Function2<Scope, DefinitionParameters, GetPayloadForSamsungPayUseCase> {

    override fun invoke(scope: Scope, parameterSet: DefinitionParameters): GetPayloadForSamsungPayUseCase =
        GetPayloadForSamsungPayUseCase(scope.get<ProductDetailsRepository>())
}
