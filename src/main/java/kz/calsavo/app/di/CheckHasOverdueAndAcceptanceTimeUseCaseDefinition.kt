/*
 * Koin definition that constructs CheckHasOverdueAndAcceptanceTimeUseCase, pulling its api
 * dependency from the scope being resolved.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.loans.CheckHasOverdueAndAcceptanceTimeUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckHasOverdueAndAcceptanceTimeUseCaseDefinition : Function2<Scope, DefinitionParameters, CheckHasOverdueAndAcceptanceTimeUseCase> {
    /**
     * Params go unused; the api type is inferred from the constructor and must be registered in
     * the scope.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): CheckHasOverdueAndAcceptanceTimeUseCase =
        CheckHasOverdueAndAcceptanceTimeUseCase(api = scope.get())
}
