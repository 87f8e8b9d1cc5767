/*
 * Koin definition that creates RemoveSmartPushUseCase over the UserRepository resolved from the
 * scope, with no definition parameters read.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.UserRepository
import kz.calsavo.app.ui.main.home.usecase.RemoveSmartPushUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoveSmartPushUseCaseDefinition : Function2<Scope, DefinitionParameters, RemoveSmartPushUseCase> {

    override fun invoke(scope: Scope, parameterSet: DefinitionParameters): RemoveSmartPushUseCase =
        RemoveSmartPushUseCase(scope.get<UserRepository>())
}
