/*
 * Creates a CloseAccountStatementUseCase for Koin, handing it an account repository looked up by
 * type in the scope that requests the use case.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.close.currentAccount.usecase.CloseAccountStatementUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * [CloseAccountStatementUseCase] factory function for Koin
 */
internal object CloseAccountStatementUseCaseFactory : (Scope, DefinitionParameters) -> CloseAccountStatementUseCase {

    override fun invoke(scope: Scope, params: DefinitionParameters): CloseAccountStatementUseCase {
        return CloseAccountStatementUseCase(
            accountRepository = scope.get()
        )
    }

}
