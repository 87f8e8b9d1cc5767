/*
 * Koin definition that constructs FormalizeInstallmentAfterUseCase with a repository resolved from
 * the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.installment.FormalizeInstallmentAfterUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FormalizeInstallmentAfterUseCaseDefinition : Function2<Scope, DefinitionParameters, FormalizeInstallmentAfterUseCase> {
    /**
     * Params is unused; the repository type must be registered in the scope, or scope.get()
     * throws.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): FormalizeInstallmentAfterUseCase =
        FormalizeInstallmentAfterUseCase(repository = scope.get())
}
