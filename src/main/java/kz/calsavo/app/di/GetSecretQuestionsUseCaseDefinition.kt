/*
 * Creates GetSecretQuestionsUseCase with both executors and the registry API, each looked up by
 * Koin from its declared parameter type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.profile.secretQuestion.change.usecase.GetSecretQuestionsUseCase
import org.koin.core.definition.Definition

val GetSecretQuestionsUseCaseDefinition: Definition<GetSecretQuestionsUseCase> = {
    GetSecretQuestionsUseCase(
        threadExecutor = get(),
        postExecutionThread = get(),
        registryApi = get()
    )
}
