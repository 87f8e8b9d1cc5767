/*
 * Provides a Koin definition function that builds a GetRemoteAccessUseCase, with the
 * MainRepository it needs taken from whichever scope invokes it.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.MainRepository
import kz.calsavo.app.ui.main.GetRemoteAccessUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetRemoteAccessUseCaseDefinition : (Scope, DefinitionParameters) -> GetRemoteAccessUseCase {
  override fun invoke(scope: Scope, params: DefinitionParameters) =
    GetRemoteAccessUseCase(scope.get<MainRepository>())
}
