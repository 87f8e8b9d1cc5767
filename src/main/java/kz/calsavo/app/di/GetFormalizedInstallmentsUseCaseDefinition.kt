/*
 * Koin definition that constructs GetFormalizedInstallmentsUseCase with a repository resolved from
 * the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.installment.GetFormalizedInstallmentsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetFormalizedInstallmentsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetFormalizedInstallmentsUseCase> {
    /**
     * The repository's type comes from the constructor; params stay unused.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): GetFormalizedInstallmentsUseCase =
        GetFormalizedInstallmentsUseCase(repository = scope.get())
}
