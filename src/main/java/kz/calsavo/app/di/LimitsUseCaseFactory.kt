/*
 * Builds the limits use case the same way as the edit-limit one, with an executor, a
 * post-execution thread and an api from the Koin scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.ui.products.settings.details.limit.LimitsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object LimitsUseCaseFactory : Function2<Scope, DefinitionParameters, LimitsUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LimitsUseCase {
        // Only the api carries the ApiScope.DEFAULT qualifier; the two threading dependencies
        // resolve by type alone.
        return LimitsUseCase(
            threadExecutor = scope.get(),
            postExecutionThread = scope.get(),
            api = scope.get(named(ApiScope.DEFAULT))
        )
    }


}
