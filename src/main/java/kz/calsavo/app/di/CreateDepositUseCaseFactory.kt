/*
 * Creates a CreateDepositUseCase for Koin from a thread executor, a post-execution thread and an
 * API client.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.ui.products.settings.details.issue.usecase.CreateDepositUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CreateDepositUseCaseFactory : (Scope, DefinitionParameters) -> CreateDepositUseCase {

    override fun invoke(scope: Scope, params: DefinitionParameters): CreateDepositUseCase {
        // The api argument comes from the definition registered under ApiScope.DEFAULT_90S. The
        // other qualified factories here use ApiScope.DEFAULT instead.
        return CreateDepositUseCase(
            threadExecutor = scope.get(),
            postExecutionThread = scope.get(),
            api = scope.get(qualifier = named(ApiScope.DEFAULT_90S)),
        )
    }

}
