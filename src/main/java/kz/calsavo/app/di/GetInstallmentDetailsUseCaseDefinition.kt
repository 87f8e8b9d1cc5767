/*
 * Koin definition that constructs GetInstallmentDetailsUseCase, taking its repository from the
 * scope being resolved.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.installment.GetInstallmentDetailsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetInstallmentDetailsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetInstallmentDetailsUseCase> {
    /**
     * Params is never read; only the scope supplies dependencies.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): GetInstallmentDetailsUseCase =
        GetInstallmentDetailsUseCase(repository = scope.get())
}
