/*
 * Creates a GetKycFormStatusUseCase for Koin, resolving its single constructor argument from the
 * scope by type and ignoring definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.GetKycFormStatusUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetKycFormStatusUseCaseDefinition :
    Function2<Scope, DefinitionParameters, GetKycFormStatusUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetKycFormStatusUseCase =
        GetKycFormStatusUseCase(scope.get())
}
