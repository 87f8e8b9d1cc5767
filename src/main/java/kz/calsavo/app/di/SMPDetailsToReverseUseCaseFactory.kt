/*
 * Creates an SMPDetailsToReverseUseCase for Koin. Like DetailsToReverseUseCaseFactory, it takes a
 * single repository resolved by the constructor parameter's type from the requesting scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.transfers.reverse.SMPDetailsToReverseUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * [SMPDetailsToReverseUseCase] factory function for Koin
 */
internal object SMPDetailsToReverseUseCaseFactory : (Scope, DefinitionParameters) -> SMPDetailsToReverseUseCase {

    override fun invoke(scope: Scope, params: DefinitionParameters): SMPDetailsToReverseUseCase {
        return SMPDetailsToReverseUseCase(
            repository = scope.get(),
        )
    }
}
