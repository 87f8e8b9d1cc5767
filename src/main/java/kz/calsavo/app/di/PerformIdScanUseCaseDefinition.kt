/*
 * Produces a PerformIdScanUseCase around the FaceTecRepository resolved from the Koin scope, the
 * same repository type that the enrollment-check use case depends on.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.facetec.PerformIdScanUseCase
import kz.calsavo.app.domain.repository.FaceTecRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin factory definition.
internal object PerformIdScanUseCaseDefinition : (Scope, DefinitionParameters) -> PerformIdScanUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PerformIdScanUseCase = PerformIdScanUseCase(scope.get<FaceTecRepository>())
}
