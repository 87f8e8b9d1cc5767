/*
 * Creates a CloseAccountStatementViewModel for Koin from two scope lookups,
 * closeAccountStatementUseCase and generateOtpUseCase. Both must be resolvable in that scope, or
 * construction fails.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.close.currentAccount.statement.CloseAccountStatementViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * [CloseAccountStatementViewModel] factory function for Koin
 */
internal object CloseAccountStatementViewModelFactory : (Scope, DefinitionParameters) -> CloseAccountStatementViewModel {

    override fun invoke(scope: Scope, params: DefinitionParameters): CloseAccountStatementViewModel {
        return CloseAccountStatementViewModel(
            closeAccountStatementUseCase = scope.get(),
            generateOtpUseCase = scope.get(),
        )
    }

}
