/*
 * Provides a Koin definition function that builds a GetAppVersionUseCase, with the MainRepository
 * it needs taken from whichever scope invokes it.
 */
package kz.calsavo.app.di

import kz.calsavo.app.data.repository.MainRepository
import kz.calsavo.app.ui.main.GetAppVersionUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetAppVersionUseCaseDefinition : (Scope, DefinitionParameters) -> GetAppVersionUseCase {
  override fun invoke(scope: Scope, params: DefinitionParameters) =
    GetAppVersionUseCase(scope.get<MainRepository>())
}
