/*
 * Assembles a ServiceFieldValidation for Koin from three validators resolved from the calling
 * scope: a PhoneValidation, an IinValidation and a SimpleFieldValidation.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.makePayment.service.validation.ServiceFieldValidation
import kz.calsavo.app.ui.main.payments.makePayment.service.validation.SimpleFieldValidation
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.IinValidation
import kz.calsavo.app.ui.main.transfers.makeTransfer.recipient.helper.validation.PhoneValidation
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ServiceFieldValidationDefinition : (Scope, DefinitionParameters) -> ServiceFieldValidation {
    /**
     * Each validator is fetched by type, so it comes from whatever the scope registers for it, for
     * example the no-argument definitions in this package. Params are ignored, and a missing
     * validator fails the whole build.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ServiceFieldValidation {
        return ServiceFieldValidation(
            phoneValidation = scope.get<PhoneValidation>(),
            iinValidation = scope.get<IinValidation>(),
            simpleFieldValidation = scope.get<SimpleFieldValidation>()
        )
    }
}
