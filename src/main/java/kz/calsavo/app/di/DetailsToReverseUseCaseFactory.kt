/*
 * Creates a DetailsToReverseUseCase for Koin. Its repository is resolved from the requesting scope
 * by the constructor parameter's type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.reverse.DetailsToReverseUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * [DetailsToReverseUseCase] factory function for Koin
 */
internal object DetailsToReverseUseCaseFactory : (Scope, DefinitionParameters) -> DetailsToReverseUseCase {

    override fun invoke(scope: Scope, params: DefinitionParameters): DetailsToReverseUseCase {
        return DetailsToReverseUseCase(
            repository = scope.get(),
        )
    }
}
