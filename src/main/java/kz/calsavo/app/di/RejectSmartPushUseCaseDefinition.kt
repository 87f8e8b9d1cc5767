/*
 * Koin definition that creates RejectSmartPushUseCase over the scope's UserRepository; it reads no
 * definition parameters and has no other dependencies.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.repository.UserRepository
import kz.calsavo.app.ui.main.home.usecase.RejectSmartPushUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RejectSmartPushUseCaseDefinition : Function2<Scope, DefinitionParameters, RejectSmartPushUseCase> {

    override fun invoke(scope: Scope, parameterSet: DefinitionParameters): RejectSmartPushUseCase =
        RejectSmartPushUseCase(scope.get<UserRepository>())
}
