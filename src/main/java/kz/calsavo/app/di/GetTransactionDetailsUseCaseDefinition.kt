/*
 * Assembles a GetTransactionDetailsUseCase from a thread executor, a post-execution thread and a
 * ProductsApi, all pulled from the Koin scope; the definition parameters are ignored.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.products.transaction.details.GetTransactionDetailsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GetTransactionDetailsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetTransactionDetailsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetTransactionDetailsUseCase {
        // The explicit variable types are what tell scope.get which definition to fetch.
        val executor: ThreadExecutor = scope.get()
        val postExecThread: PostExecutionThread = scope.get()
        // Only the API is looked up under the ApiScope.DEFAULT qualifier; the two thread objects
        // come from unqualified definitions.
        val api: ProductsApi = scope.get(named(ApiScope.DEFAULT))
        return GetTransactionDetailsUseCase(executor, postExecThread, api)
    }
}
