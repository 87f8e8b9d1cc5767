/*
 * Builds a CardInfoUseCase for Koin from the PciApi registered in the calling scope and ignores
 * the definition parameters entirely.
 */
package kz.calsavo.app.di

import kz.calsavo.app.api.PciApi
import kz.calsavo.app.domain.transfers.CardInfoUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CardInfoUseCaseDefinition :
    Function2<Scope, DefinitionParameters, CardInfoUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CardInfoUseCase {
        return CardInfoUseCase(scope.get<PciApi>())
    }
}
