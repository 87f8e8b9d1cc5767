/*
 * Builds the limit-editing use case from two threading dependencies and an api, all taken from the
 * Koin scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.ui.products.settings.details.limit.editLimit.EditLimitUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object EditLimitUseCaseFactory : Function2<Scope, DefinitionParameters, EditLimitUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): EditLimitUseCase {
        // The api is looked up under the ApiScope.DEFAULT name, so only a definition registered
        // with that qualifier matches.
        return EditLimitUseCase(
            threadExecutor = scope.get(),
            postExecutionThread = scope.get(),
            api = scope.get(named(ApiScope.DEFAULT))
        )
    }


}
