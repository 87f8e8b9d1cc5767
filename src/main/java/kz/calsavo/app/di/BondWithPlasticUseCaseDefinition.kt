/*
 * Builds a BondWithPlasticUseCase from a single scope-resolved dependency. It is internal, so only
 * this module can reference the definition.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.products.issue.card.usecase.BondWithPlasticUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BondWithPlasticUseCaseDefinition : Function2<Scope, DefinitionParameters, BondWithPlasticUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BondWithPlasticUseCase =
        BondWithPlasticUseCase(scope.get())
}
