/*
 * Creates a ClearProductsUseCase whenever Koin calls this object as a definition, taking its
 * repository from the scope passed in.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.ClearProductsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * [ClearProductsUseCase] factory function for Koin
 */
internal object ClearProductsUseCaseFactory : (Scope, DefinitionParameters) -> ClearProductsUseCase {

    override fun invoke(scope: Scope, params: DefinitionParameters): ClearProductsUseCase {
        // scope.get() takes the requested type from the repository constructor parameter.
        return ClearProductsUseCase(
            repository = scope.get(),
        )
    }

}
