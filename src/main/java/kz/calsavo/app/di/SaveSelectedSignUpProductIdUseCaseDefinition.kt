/*
 * Supplies SaveSelectedSignUpProductIdUseCase to Koin and resolves its repository dependency when
 * the definition is invoked.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.onboarding.SaveSelectedSignUpProductIdUseCase
import org.koin.core.definition.Definition

val SaveSelectedSignUpProductIdUseCaseDefinition: Definition<SaveSelectedSignUpProductIdUseCase> = {
    SaveSelectedSignUpProductIdUseCase(
        repository = get()
    )
}
