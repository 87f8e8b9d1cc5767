/*
 * Wraps the FaceTecRepository resolved from the Koin scope in a PerformEnrollmentCheckUseCase; the
 * repository is the only dependency that use case receives here.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.auth.facetec.PerformEnrollmentCheckUseCase
import kz.calsavo.app.domain.repository.FaceTecRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin factory definition.
internal object PerformEnrollmentCheckUseCaseDefinition : (Scope, DefinitionParameters) -> PerformEnrollmentCheckUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PerformEnrollmentCheckUseCase = PerformEnrollmentCheckUseCase(scope.get<FaceTecRepository>())
}
