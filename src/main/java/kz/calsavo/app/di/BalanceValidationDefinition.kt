/*
 * Builds a BalanceValidation for Koin with its no-argument constructor, using neither the scope
 * nor the definition parameters passed in.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.makePayment.service.validation.BalanceValidation
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BalanceValidationDefinition : (Scope, DefinitionParameters) -> BalanceValidation {
    override fun invoke(scope: Scope, params: DefinitionParameters): BalanceValidation {
        return BalanceValidation()
    }
}
