/*
 * Creates a FetchProductsUseCase for Koin, with both constructor arguments resolved by type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.FetchProductsUseCase

import org.koin.core.definition.Definition

internal val FetchProductsUseCaseDefinition: Definition<FetchProductsUseCase> = {
    FetchProductsUseCase(
        get(),
        get()
    )
}
