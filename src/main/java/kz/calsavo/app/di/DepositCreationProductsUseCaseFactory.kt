/*
 * Creates a DepositCreationProductsUseCase for Koin from a thread executor, a post-execution
 * thread and the transfers API, all taken from the calling scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.TransfersApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.products.issue.deposit.details.DepositCreationProductsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DepositCreationProductsUseCaseFactory : (Scope, DefinitionParameters) -> DepositCreationProductsUseCase {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): DepositCreationProductsUseCase {
        // These arguments are positional, so their order must follow the constructor. Definition
        // parameters are ignored.
        return DepositCreationProductsUseCase(
            scope.get<ThreadExecutor>(), 
            scope.get<PostExecutionThread>(), 
            scope.get<TransfersApi>()
        )
    }
}
