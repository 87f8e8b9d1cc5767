/*
 * Creates the current-account use case, wiring in the account repository resolved by type from the
 * Koin scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.issue.currentAccount.usecase.CreateCurrentAccountUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateCurrentAccountUseCaseFactory : Function2<Scope, DefinitionParameters, CreateCurrentAccountUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CreateCurrentAccountUseCase {
        // Resolves whatever definition is bound to the parameter's declared type.
        return CreateCurrentAccountUseCase(accountRepository = scope.get())
    }
}
