/*
 * Creates an EGOVOTPValidationUseCase for Koin. Its single constructor argument is resolved from
 * the scope by type, and any definition parameters are ignored.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.EGOVOTPValidationUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EGOVOTPValidationUseCaseDefinition :
    Function2<Scope, DefinitionParameters, EGOVOTPValidationUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EGOVOTPValidationUseCase =
        EGOVOTPValidationUseCase(scope.get())
}
