/*
 * Creates a MenuItemGenerator for Koin from one scope-resolved dependency, which the
 * ExtraMenuViewModel definition then fetches.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.extraMenu.helper.MenuItemGenerator

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MenuItemGeneratorDefinition : Function2<Scope, DefinitionParameters, MenuItemGenerator> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MenuItemGenerator =
        MenuItemGenerator(scope.get())
}
