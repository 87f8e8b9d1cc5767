/*
 * Koin definition that constructs GetCreditByCardDetailsUseCase, resolving its repository
 * dependency from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.credit.GetCreditByCardDetailsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCreditByCardDetailsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetCreditByCardDetailsUseCase> {
    /**
     * Nothing is read from params, so callers need pass no arguments.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): GetCreditByCardDetailsUseCase =
        GetCreditByCardDetailsUseCase(repository = scope.get())
}
