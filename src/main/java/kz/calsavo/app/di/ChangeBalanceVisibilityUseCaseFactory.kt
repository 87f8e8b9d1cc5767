/*
 * Supplies the balance-visibility use case with its repository, looked up by type in the Koin
 * scope; the parameters are unused and each call yields a new instance.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.home.usecase.ChangeBalanceVisibilityUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangeBalanceVisibilityUseCaseFactory : Function2<Scope, DefinitionParameters, ChangeBalanceVisibilityUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ChangeBalanceVisibilityUseCase {
        return ChangeBalanceVisibilityUseCase(repository = scope.get())
    }
}
