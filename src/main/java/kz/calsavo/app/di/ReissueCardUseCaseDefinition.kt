/*
 * Builds a ReissueCardUseCase from three scope-resolved dependencies.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.resource.ApiScope
import kz.calsavo.app.domain.products.ReissueCardUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ReissueCardUseCaseDefinition : Function2<Scope, DefinitionParameters, ReissueCardUseCase> {
    /**
     * The first argument is looked up under the ApiScope.DEFAULT qualifier, which selects that
     * named binding. The other two arguments resolve by type alone.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReissueCardUseCase =
        ReissueCardUseCase(
            scope.get(named(ApiScope.DEFAULT)),
            scope.get(),
            scope.get()
        )
}
