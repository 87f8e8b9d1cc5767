/*
 * Builds PremierLoungeUseCase over the LoungeRepository found in the scope; definition parameters
 * are ignored.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.lounge.PremierLoungeUseCase
import kz.calsavo.app.domain.repository.LoungeRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PremierLoungeUseCaseDefinition : Function2<Scope, DefinitionParameters, PremierLoungeUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PremierLoungeUseCase = PremierLoungeUseCase(
        loungeRepository = scope.get<LoungeRepository>(),
    )
}
