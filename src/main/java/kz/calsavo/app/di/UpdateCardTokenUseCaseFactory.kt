/*
 * Builds an UpdateCardTokenUseCase for Koin from the scope's ThreadExecutor, PostExecutionThread
 * and ProductsApi, following the same steps as PutTemporaryCardUseCaseFactory.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.main.addCard.usecase.UpdateCardTokenUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object UpdateCardTokenUseCaseFactory : Function2<Scope, DefinitionParameters, UpdateCardTokenUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): UpdateCardTokenUseCase {
        val executor = scope.get<ThreadExecutor>()
        val thread = scope.get<PostExecutionThread>()
        // Unlike the temporary-card factory, this resolves the ProductsApi bound under
        // ApiScope.DEFAULT. As a result, the two use cases are wired to different ProductsApi
        // bindings.
        val api = scope.get<ProductsApi>(named(ApiScope.DEFAULT))
        return UpdateCardTokenUseCase(executor, thread, api)
    }
}
