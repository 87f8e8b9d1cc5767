/*
 * Gives Koin a way to build the home-screen subscribe use case, whose single dependency is the
 * user repository taken from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.UserRepository
import kz.calsavo.app.ui.main.home.usecase.SubscribeForteMobileUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SubscribeForteMobileUseCaseFactory: Function2<Scope, DefinitionParameters, kz.calsavo.app.ui.main.home.usecase.SubscribeForteMobileUseCase> {
    /**
     * The user repository is resolved without a qualifier or parameters, and the incoming
     * definition parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): kz.calsavo.app.ui.main.home.usecase.SubscribeForteMobileUseCase = kz.calsavo.app.ui.main.home.usecase.SubscribeForteMobileUseCase(
            scope.get(UserRepository::class, null, null)
    )
}
