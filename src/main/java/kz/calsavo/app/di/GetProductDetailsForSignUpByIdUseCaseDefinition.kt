/*
 * Supplies GetProductDetailsForSignUpByIdUseCase to Koin and resolves the repository argument each
 * time the definition runs.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.GetProductDetailsForSignUpByIdUseCase
import org.koin.core.definition.Definition

val GetProductDetailsForSignUpByIdUseCaseDefinition: Definition<GetProductDetailsForSignUpByIdUseCase> = {
    GetProductDetailsForSignUpByIdUseCase(
        repository = get()
    )
}
