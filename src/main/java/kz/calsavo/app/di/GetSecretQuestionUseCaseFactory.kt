/*
 * Builds the secret-question lookup use case for Koin from the scope's thread executor,
 * post-execution thread and user API, passed positionally to its constructor.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.UserApi
import kz.calsavo.app.core.executor.PostExecutionThread
import kz.calsavo.app.core.executor.ThreadExecutor
import kz.calsavo.app.ui.main.profile.secretQuestion.check.usecase.GetSecretQuestionUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetSecretQuestionUseCaseFactory: Function2<Scope, DefinitionParameters, kz.calsavo.app.ui.main.profile.secretQuestion.check.usecase.GetSecretQuestionUseCase> {
    /**
     * The three dependencies are resolved at call time rather than held by this object, so
     * whatever the scope currently registers for each unqualified type is what the use case
     * receives.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): kz.calsavo.app.ui.main.profile.secretQuestion.check.usecase.GetSecretQuestionUseCase = kz.calsavo.app.ui.main.profile.secretQuestion.check.usecase.GetSecretQuestionUseCase(
            scope.get(ThreadExecutor::class, null, null),
            scope.get(PostExecutionThread::class, null, null),
            scope.get(UserApi::class, null, null)
    )
}
