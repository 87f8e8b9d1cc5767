/*
 * Creates a GetFaceTecParamsUseCase for Koin, resolving its only constructor argument from the
 * scope by type and ignoring definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.GetFaceTecParamsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFaceTecParamsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetFaceTecParamsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetFaceTecParamsUseCase =
        GetFaceTecParamsUseCase(scope.get())
}
