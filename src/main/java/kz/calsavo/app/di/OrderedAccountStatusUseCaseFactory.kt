/*
 * Creates an OrderedAccountStatusUseCase for Koin, giving it both an account repository and a
 * products repository.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.issue.currentAccount.usecase.OrderedAccountStatusUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
* [OrderedAccountStatusUseCase] factory function for Koin
*/
internal object OrderedAccountStatusUseCaseFactory : (Scope, DefinitionParameters) -> OrderedAccountStatusUseCase {

    override fun invoke(scope: Scope, params: DefinitionParameters): OrderedAccountStatusUseCase {
        // Each repository is resolved by its own constructor parameter's type, so the two lookups
        // target different definitions.
        return OrderedAccountStatusUseCase(
            accountRepository = scope.get(),
            productsRepository = scope.get()
        )
    }

}
