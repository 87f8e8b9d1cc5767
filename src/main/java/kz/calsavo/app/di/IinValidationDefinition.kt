/*
 * Builds an IinValidation for Koin with its no-argument constructor.
 * ServiceFieldValidationDefinition resolves this type when it assembles ServiceFieldValidation.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.IinValidation
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IinValidationDefinition : (Scope, DefinitionParameters) -> IinValidation {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IinValidation {
        return IinValidation()
    }
}
