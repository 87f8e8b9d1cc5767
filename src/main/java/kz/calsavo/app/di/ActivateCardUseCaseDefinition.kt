/*
 * Builds ActivateCardUseCase from the thread executor, the post-execution thread and the
 * ProductsApi that is looked up under the DEFAULT ApiScope name.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.domain.products.ActivateCardUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ActivateCardUseCaseDefinition : Function2<Scope, DefinitionParameters, ActivateCardUseCase> {
    /**
     * Without named(ApiScope.DEFAULT), the lookup would target an unqualified ProductsApi
     * definition instead of the one stored under that name.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ActivateCardUseCase = ActivateCardUseCase(
        threadExecutor = scope.get<ThreadExecutor>(),
        postExecutionThread = scope.get<PostExecutionThread>(),
        api = scope.get<ProductsApi>(named(ApiScope.DEFAULT))
    )
}
