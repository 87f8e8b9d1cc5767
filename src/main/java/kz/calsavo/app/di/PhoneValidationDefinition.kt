/*
 * Builds a PhoneValidation for Koin with its no-argument constructor. This is the phone validator
 * that ServiceFieldValidationDefinition pulls from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.PhoneValidation
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PhoneValidationDefinition : (Scope, DefinitionParameters) -> PhoneValidation {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PhoneValidation {
        return PhoneValidation()
    }
}
