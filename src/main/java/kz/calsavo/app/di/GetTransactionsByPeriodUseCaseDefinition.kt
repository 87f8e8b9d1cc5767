/*
 * Assembles a GetTransactionsByPeriodUseCase from a thread executor, a post-execution thread and a
 * ProductsApi taken from the Koin scope, with definition parameters unused.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.ProductsApi
import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.products.transaction.period.GetTransactionsByPeriodUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GetTransactionsByPeriodUseCaseDefinition : Function2<Scope, DefinitionParameters, GetTransactionsByPeriodUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetTransactionsByPeriodUseCase {
        val executor: ThreadExecutor = scope.get()
        val postExecThread: PostExecutionThread = scope.get()
        // The ApiScope.DEFAULT qualifier selects which ProductsApi definition is injected; the
        // executors are resolved by type alone.
        val api: ProductsApi = scope.get(named(ApiScope.DEFAULT))
        // Argument order follows the constructor: executor, then post-execution thread, then API.
        return GetTransactionsByPeriodUseCase(executor, postExecThread, api)
    }
}
