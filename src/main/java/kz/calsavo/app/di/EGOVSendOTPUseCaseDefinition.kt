/*
 * Creates an EGOVSendOTPUseCase for Koin from one dependency resolved by type in the scope,
 * without reading the definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.EGOVSendOTPUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EGOVSendOTPUseCaseDefinition :
    Function2<Scope, DefinitionParameters, EGOVSendOTPUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EGOVSendOTPUseCase =
        EGOVSendOTPUseCase(scope.get())
}
