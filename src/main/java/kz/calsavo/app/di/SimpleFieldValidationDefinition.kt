/*
 * Builds a SimpleFieldValidation with its no-argument constructor.
 * ServiceFieldValidationDefinition resolves this type as one of the three validators it combines.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.makePayment.service.validation.SimpleFieldValidation
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SimpleFieldValidationDefinition : (Scope, DefinitionParameters) -> SimpleFieldValidation {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SimpleFieldValidation {
        return SimpleFieldValidation()
    }
}
