/*
 * Koin definition that builds PutTemporaryCresUseCase from one dependency resolved in the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.tokenization.PutTemporaryCresUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PutTemporaryCresUseCaseDefinition : Function2<Scope, DefinitionParameters, PutTemporaryCresUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PutTemporaryCresUseCase {
        // The dependency's type is inferred from the constructor parameter and looked up
        // unqualified, with no parameters passed on.
        return PutTemporaryCresUseCase(
            scope.get(qualifier = null, parameters = null)
        )
    }
}
