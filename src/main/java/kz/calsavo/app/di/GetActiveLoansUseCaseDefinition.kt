/*
 * Koin definition that builds GetActiveLoansUseCase, injecting the repository found in the current
 * scope by its constructor type; parameters are ignored.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.GetActiveLoansUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetActiveLoansUseCaseDefinition : Function2<Scope, DefinitionParameters, GetActiveLoansUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetActiveLoansUseCase = GetActiveLoansUseCase(
        repository = scope.get()
    )
}
