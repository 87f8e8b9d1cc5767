/*
 * Creates a GetFaceTecSessionTokenUseCase for Koin, resolving its only constructor argument from
 * the scope by type and ignoring definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.GetFaceTecSessionTokenUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFaceTecSessionTokenUseCaseDefinition : Function2<Scope, DefinitionParameters, GetFaceTecSessionTokenUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetFaceTecSessionTokenUseCase =
        GetFaceTecSessionTokenUseCase(scope.get())
}
