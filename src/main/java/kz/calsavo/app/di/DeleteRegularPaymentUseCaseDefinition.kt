/*
 * Supplies Koin with a DeleteRegularPaymentUseCase whose single dependency comes from the scope;
 * the definition parameters go unused.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.templates.DeleteRegularPaymentUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteRegularPaymentUseCaseDefinition : Function2<Scope, DefinitionParameters, DeleteRegularPaymentUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteRegularPaymentUseCase {
        // Resolved by the constructor's declared parameter type.
        return DeleteRegularPaymentUseCase(
            scope.get(),
        )
    }
}
