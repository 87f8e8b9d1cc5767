/*
 * Koin definition that builds the payment categories view model entirely from the scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.makePayment.service.category.PaymentCategoriesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Every dependency resolves by type; the definition parameters are ignored.
 */
internal object PaymentCategoriesViewModelDefinition : Function2<Scope, DefinitionParameters, PaymentCategoriesViewModel> {
    /**
     * There are eleven positional scope.get() calls, each typed by the constructor parameter in
     * the same position. If the constructor gains a parameter, a matching call must be added here
     * in the right place.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentCategoriesViewModel =
        PaymentCategoriesViewModel(
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
            scope.get(), scope.get(), scope.get(), scope.get(), scope.get()
        )
}
