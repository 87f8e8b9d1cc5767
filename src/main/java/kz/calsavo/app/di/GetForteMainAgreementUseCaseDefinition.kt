/*
 * Creates the main agreement use case; Koin resolves its two executors and its API from their
 * declared parameter types.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.GetForteMainAgreementUseCase
import org.koin.core.definition.Definition

val GetForteMainAgreementUseCaseDefinition: Definition<GetForteMainAgreementUseCase> = {
    GetForteMainAgreementUseCase(
        threadExecutor = get(),
        postExecutionThread = get(),
        api = get()
    )
}
