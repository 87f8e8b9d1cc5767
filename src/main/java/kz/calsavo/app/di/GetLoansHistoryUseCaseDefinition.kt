/*
 * Koin definition that builds GetLoansHistoryUseCase with its repository resolved from the scope
 * by constructor type; injection parameters are ignored.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.GetLoansHistoryUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetLoansHistoryUseCaseDefinition : Function2<Scope, DefinitionParameters, GetLoansHistoryUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GetLoansHistoryUseCase = GetLoansHistoryUseCase(
        repository = scope.get()
    )
}
