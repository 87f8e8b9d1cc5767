/*
 * Creates a GetUserInfoInfoUseCase for Koin.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.ui.products.issue.deposit.usecase.GetUserInfoInfoUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object GetUserInfoInfoUseCaseFactory : (Scope, DefinitionParameters) -> GetUserInfoInfoUseCase {

    override fun invoke(scope: Scope, params: DefinitionParameters): GetUserInfoInfoUseCase {
        // productsApi is the definition registered under the ApiScope.DEFAULT name. A lookup with
        // no name would not match a definition registered only with a name.
        return GetUserInfoInfoUseCase(
            productsApi = scope.get(qualifier = named(ApiScope.DEFAULT))
        )

    }

}
