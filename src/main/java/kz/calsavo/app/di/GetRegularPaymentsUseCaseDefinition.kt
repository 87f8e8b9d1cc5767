/*
 * Constructs a GetRegularPaymentsUseCase from three scope dependencies, each looked up by the
 * constructor's declared parameter type; any definition parameters passed in are ignored.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.templates.regularPayments.GetRegularPaymentsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetRegularPaymentsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetRegularPaymentsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetRegularPaymentsUseCase {
        return GetRegularPaymentsUseCase(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
