/*
 * Supplies Koin with the language-change view model, whose single dependency, the user-language
 * use case, is fetched from the scope each time this definition runs.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.profile.language.ChangeLanguageViewModel
import kz.calsavo.app.ui.main.profile.language.ChangeUserLanguageUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChangeLanguageViewModelDefinition: Function2<Scope, DefinitionParameters, ChangeLanguageViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChangeLanguageViewModel = ChangeLanguageViewModel(
            scope.get(ChangeUserLanguageUseCase::class, null, null)
    )
}
