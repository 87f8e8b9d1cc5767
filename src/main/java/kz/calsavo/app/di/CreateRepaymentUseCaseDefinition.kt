/*
 * Koin definition that constructs CreateRepaymentUseCase, resolving its repository by type from
 * the current scope; injection parameters are ignored.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.CreateRepaymentUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateRepaymentUseCaseDefinition : Function2<Scope, DefinitionParameters, CreateRepaymentUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CreateRepaymentUseCase =
        CreateRepaymentUseCase(repository = scope.get())
}
