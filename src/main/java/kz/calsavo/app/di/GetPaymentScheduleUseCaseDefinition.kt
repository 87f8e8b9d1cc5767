/*
 * Builds a GetPaymentScheduleUseCase, resolving its one constructor argument from the Koin scope
 * by type without a qualifier and ignoring the definition parameters.
 */
package kz.calsavo.app.di

import kz.calsavo.app.domain.products.GetPaymentScheduleUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPaymentScheduleUseCaseDefinition : Function2<Scope, DefinitionParameters, GetPaymentScheduleUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPaymentScheduleUseCase = GetPaymentScheduleUseCase(
        scope.get()
    )
}
