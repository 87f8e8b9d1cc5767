/*
 * Koin definition that constructs GetPendingInstallmentDetailsUseCase, resolving its repository
 * dependency from the current scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.installment.GetPendingInstallmentDetailsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPendingInstallmentDetailsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetPendingInstallmentDetailsUseCase> {
    /**
     * Passing parameters has no effect here; params is never consulted.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): GetPendingInstallmentDetailsUseCase =
        GetPendingInstallmentDetailsUseCase(repository = scope.get())
}
