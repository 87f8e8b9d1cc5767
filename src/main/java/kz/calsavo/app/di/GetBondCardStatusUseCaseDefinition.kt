/*
 * Builds a GetBondCardStatusUseCase from one dependency that Koin resolves by type. Any definition
 * parameters are ignored, and the internal modifier keeps the object module-private.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.issue.card.usecase.GetBondCardStatusUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetBondCardStatusUseCaseDefinition : Function2<Scope, DefinitionParameters, GetBondCardStatusUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetBondCardStatusUseCase =
        GetBondCardStatusUseCase(scope.get())
}
