/*
 * Builds a ChangeCodeWordUseCase for Koin from the PciApi resolved in the requesting scope; the
 * definition parameters are ignored, so every caller gets the same wiring.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.PciApi
import kz.calsavo.app.ui.main.profile.codeword.ChangeCodeWordUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangeCodeWordUseCaseDefinition : Function2<Scope, DefinitionParameters, ChangeCodeWordUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChangeCodeWordUseCase
    = ChangeCodeWordUseCase(scope.get<PciApi>() )
}
