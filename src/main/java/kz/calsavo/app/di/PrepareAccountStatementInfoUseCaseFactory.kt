/*
 * Creates a PrepareAccountStatementInfoUseCase for Koin.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.ui.products.issue.deposit.usecase.PrepareAccountStatementInfoUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PrepareAccountStatementInfoUseCaseFactory : (Scope, DefinitionParameters) -> PrepareAccountStatementInfoUseCase {

    override fun invoke(scope: Scope, params: DefinitionParameters): PrepareAccountStatementInfoUseCase {
        // productsApi is resolved under the ApiScope.DEFAULT name, the same qualifier
        // GetUserInfoInfoUseCaseFactory uses for its productsApi.
        return PrepareAccountStatementInfoUseCase(
            productsApi = scope.get(qualifier = named(ApiScope.DEFAULT))
        )

    }

}
