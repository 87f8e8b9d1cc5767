/*
 * Builds the home-screen use case this object is named for, resolving the user repository and the
 * token provider from the scope and passing them in that order.
 */
package kz.calsavo.app.di

import kz.calsavo.app.auth.TokenProvider
import kz.calsavo.app.domain.repository.UserRepository
import kz.calsavo.app.ui.main.home.usecase.GetForteMobileUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetForteMobileUseCaseFactory: Function2<Scope, DefinitionParameters, kz.calsavo.app.ui.main.home.usecase.GetForteMobileUseCase> {
    /**
     * Both lookups use no qualifier and no parameters, and the parameters given to this definition
     * are not used.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): kz.calsavo.app.ui.main.home.usecase.GetForteMobileUseCase = kz.calsavo.app.ui.main.home.usecase.GetForteMobileUseCase(
            scope.get(UserRepository::class, null, null),
            scope.get(TokenProvider::class, null, null)
    )
}
