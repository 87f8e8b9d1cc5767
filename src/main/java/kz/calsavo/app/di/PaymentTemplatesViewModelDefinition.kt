/*
 * Koin definition that builds the payment templates view model from scope-resolved dependencies
 * only.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.templates.PaymentTemplatesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentTemplatesViewModelDefinition : Function2<Scope, DefinitionParameters, PaymentTemplatesViewModel> {
    /**
     * There are eleven positional lookups, each typed by its constructor parameter. The parameters
     * passed to invoke are never read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentTemplatesViewModel =
        PaymentTemplatesViewModel(
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get()
        )
}
