/*
 * Creates a ProductsForDefaultAccountUseCase with a single dependency that Koin looks up in the
 * scope by parameter type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.profile.usecase.ProductsForDefaultAccountUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val productsForDefaultAccountUseCaseDefinition: Scope.(DefinitionParameters) -> ProductsForDefaultAccountUseCase = {
    ProductsForDefaultAccountUseCase(get())
}
