/*
 * Koin definition that builds the products CreateOrderUseCase from the thread executor, the
 * post-execution thread and UserApi.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.UserApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.products.issue.CreateOrderUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProductCreateOrderUseCaseFactory : Function2<Scope, DefinitionParameters, kz.calsavo.app.ui.products.issue.CreateOrderUseCase> {
    /**
     * The use case type is written fully qualified in both the signature and the call. Each
     * dependency is looked up by KClass with an explicit null qualifier and null parameters, in
     * constructor order.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): kz.calsavo.app.ui.products.issue.CreateOrderUseCase = kz.calsavo.app.ui.products.issue.CreateOrderUseCase(
            scope.get(ThreadExecutor::class, null, null),
            scope.get(PostExecutionThread::class, null, null),
            scope.get(UserApi::class, null, null)
    )
}
