/*
 * Supplies a GetOperatorInfoUseCase whose single dependency Koin resolves from the scope by the
 * constructor's parameter type.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.assistant.GetOperatorInfoUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val getOperatorInfoUseCaseDefinition: Scope.(DefinitionParameters) -> GetOperatorInfoUseCase = {
    GetOperatorInfoUseCase(get())
}
