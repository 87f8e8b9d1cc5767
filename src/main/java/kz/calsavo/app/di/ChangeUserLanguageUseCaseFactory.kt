/*
 * Gives Koin a way to build the user-language change use case from the user repository held in the
 * scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.UserRepository
import kz.calsavo.app.ui.main.profile.language.ChangeUserLanguageUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChangeUserLanguageUseCaseFactory: Function2<Scope, DefinitionParameters, kz.calsavo.app.ui.main.profile.language.ChangeUserLanguageUseCase> {
    /**
     * A null qualifier selects the unnamed user repository definition, and the definition
     * parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): kz.calsavo.app.ui.main.profile.language.ChangeUserLanguageUseCase = kz.calsavo.app.ui.main.profile.language.ChangeUserLanguageUseCase(
            scope.get(UserRepository::class, null, null)
    )
}
