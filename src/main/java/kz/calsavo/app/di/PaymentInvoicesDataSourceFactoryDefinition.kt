/*
 * Koin definition that builds PaymentInvoicesDataSourceFactory from one dependency resolved in the
 * scope.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.templates.paging.PaymentInvoicesDataSourceFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentInvoicesDataSourceFactoryDefinition : Function2<Scope, DefinitionParameters, PaymentInvoicesDataSourceFactory> {
    /**
     * The argument's type is inferred from the factory's constructor. InvoicesViewModelDefinition
     * obtains this factory through the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentInvoicesDataSourceFactory =
        PaymentInvoicesDataSourceFactory(scope.get())
}
