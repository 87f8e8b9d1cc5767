/*
 * Koin definition that builds GetGracePeriodAndMonthlyPaymentsUseCase, supplying the repository
 * resolved by type from the current scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.GetGracePeriodAndMonthlyPaymentsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetGracePeriodAndMonthlyPaymentsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetGracePeriodAndMonthlyPaymentsUseCase> {
    /**
     * Injection parameters are ignored, so none need be passed.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): GetGracePeriodAndMonthlyPaymentsUseCase = GetGracePeriodAndMonthlyPaymentsUseCase(
        repository = scope.get()
    )
}
