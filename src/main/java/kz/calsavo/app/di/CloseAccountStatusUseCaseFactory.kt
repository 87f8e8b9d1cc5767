/*
 * Creates a CloseAccountStatusUseCase for Koin, resolving its account repository by type from the
 * scope that asks for it.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.close.currentAccount.usecase.CloseAccountStatusUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * [CloseAccountStatusUseCase] factory function for Koin
 */
internal object CloseAccountStatusUseCaseFactory : (Scope, DefinitionParameters) -> CloseAccountStatusUseCase {

    override fun invoke(scope: Scope, params: DefinitionParameters): CloseAccountStatusUseCase {
        // The repository type comes from the accountRepository constructor parameter.
        return CloseAccountStatusUseCase(
            accountRepository = scope.get()
        )
    }

}
