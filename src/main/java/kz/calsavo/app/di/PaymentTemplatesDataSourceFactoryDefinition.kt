/*
 * Koin definition that builds PaymentTemplatesDataSourceFactory from two scope-resolved
 * dependencies.
 */
package kz.calsavo.app.di

import kz.calsavo.app.ui.main.payments.templates.paging.PaymentTemplatesDataSourceFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaymentTemplatesDataSourceFactoryDefinition : Function2<Scope, DefinitionParameters, PaymentTemplatesDataSourceFactory> {
    /**
     * Both scope.get() calls take their types from the constructor parameters, so their order
     * follows the constructor.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaymentTemplatesDataSourceFactory =
        PaymentTemplatesDataSourceFactory(scope.get(), scope.get())
}
