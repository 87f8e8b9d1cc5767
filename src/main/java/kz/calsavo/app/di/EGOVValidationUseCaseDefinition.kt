/*
 * Creates an EGOVValidationUseCase for Koin from one dependency resolved by type in the scope,
 * without reading the definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.EGOVValidationUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EGOVValidationUseCaseDefinition :
    Function2<Scope, DefinitionParameters, EGOVValidationUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EGOVValidationUseCase =
        EGOVValidationUseCase(scope.get())
}
